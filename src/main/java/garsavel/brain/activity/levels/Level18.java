/*
 * Lays out seven text labels, each framed on a paper background at a fixed screen position, then
 * closes the scene with finishScene.
 */
package garsavel.brain.activity.levels;

import android.graphics.Color;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;

public class Level18 extends GameActivity {
	private TextureRegion paperTexture;
	private Font font;

	/**
	 * The text sits 40 units right of and 15 below the paper's corner, and the same offsets go to
	 * addFramedSprite so the frame matches that placement. The text is attached after that call,
	 * which puts it later in the layer than anything addFramedSprite attached.
	 */
	private void drawLabel(int x, int y, int txt) {
		Text text = new Text(x + 40, y + 15, font, getString(txt));
		addFramedSprite(paperTexture, x, y, 0, 0, text, 40, 15);
		scene.getLastChild().attachChild(text);
	}

	@Override
	public Scene onLoadScene() {
		initScene();

		drawLabel(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2, R.string.level18txt1);

		drawLabel(CAMERA_WIDTH / 2, CAMERA_HEIGHT - 300, R.string.level18txt2);

		drawLabel(CAMERA_WIDTH - 220, 150, R.string.level18txt3);

		drawLabel(50, CAMERA_HEIGHT / 2 + 50, R.string.level18txt4);

		drawLabel(10, 180, R.string.level18txt5);

		drawLabel(30, 400, R.string.level18txt6);

		drawLabel(180, 250, R.string.level18txt7);

		finishScene();

		return scene;
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();
		paperTexture = loadTexture(256, 128, "gfx/level18-paper.png");
		font = loadFont("fonts/Allura-Regular.otf", 48, Color.parseColor("#55a0e6"));
	}
}
