/*
 * Builds a sticky-note puzzle: three text lines on a centred post-it, a framed next label, and an
 * exit button at the bottom. Releasing the exit button checks where nextSprite sits. Within 50
 * units horizontally and 10 vertically of the label whose text equals R.string.level2correct, the
 * level is completed; otherwise progress 1 is saved and the activity closes. addLabel records that
 * matching label in correctLabel while the scene is built.
 */
package garsavel.brain.activity.levels;

import android.graphics.Color;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;
import garsavel.brain.game.GameProgress;

public class Level2 extends GameActivity {
	private TextureRegion nextTexture;
	private Font font;

	private Sprite nextSprite;

	/**
	 * Set by addLabel when a label's text equals R.string.level2correct; the exit release test
	 * reads it, so one label must match before that button is released.
	 */
	private Text correctLabel;

	private TextureRegion postitTexture;

	private void setupExitButton() {
		TiledSprite exitSprite = new TiledSprite((CAMERA_WIDTH - 200f) / 2, CAMERA_HEIGHT - 100, buttonTexture) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {
				pressButton(this, event);

				if (event.isActionUp()) {
					System.out.println(nextSprite.getX() + " :::: " + nextSprite.getY());

					// the level is solved when the button is dropped onto the correct line
					if (nextSprite.getX() > correctLabel.getX() - 50 && nextSprite.getX() < correctLabel.getX() + 50 && nextSprite.getY() > correctLabel.getY() - 10
							&& nextSprite.getY() < correctLabel.getY() + 10) {
						levelCompleted();
					} else {
						GameProgress.saveProgress(Level2.this, 1);
						finish();
					}
				}

				return true;
			}
		};

		scene.registerTouchArea(exitSprite);
		scene.getLastChild().attachChild(exitSprite);
	}

	/**
	 * Every call compares against the correct string, so if several labels matched, the last one
	 * added would be kept.
	 */
	private Text addLabel(int x, int y, int txt) {
		final String correct = getString(R.string.level2correct);
		final String text = getString(txt);
		Text label = new Text(x, y, font, text);
		if (text.equals(correct)) {
			correctLabel = label;
		}
		scene.getLastChild().attachChild(label);
		return label;
	}

	@Override
	public Scene onLoadScene() {
		initScene();

		setupExitButton();

		int postitSize = 272;

		int px = (CAMERA_WIDTH - postitSize) / 2;
		// With CAMERA_HEIGHT 800 and a 272-unit note, py = 264; the labels below sit 60, 120 and
		// 180 units into it.
		int py = (CAMERA_HEIGHT - postitSize) / 2;

		RectangularShape postit = new Sprite(px, py, postitTexture);
		postit.setWidth(postitSize);
		postit.setHeight(postitSize);
		scene.getLastChild().attachChild(postit);

		addLabel(px + 30, py + 60, R.string.level2txt1);
		addLabel(px + 60, py + 120, R.string.level2txt2);
		addLabel(px + 50, py + 180, R.string.level2txt3);

		Text nextLabel = addLabel(CAMERA_WIDTH / 2 + 20, CAMERA_HEIGHT - 200, R.string.level2next);
		// nextSprite is the frame returned around nextLabel, 20 units left of the label; its
		// position is what the exit button tests.
		nextSprite = addFramedSprite(nextTexture, CAMERA_WIDTH / 2f, CAMERA_HEIGHT - 200, 0, 0, nextLabel, 20, 0);

		// Detaching and reattaching moves nextLabel to the end of the layer, after its frame, so
		// it draws on top.
		scene.getLastChild().detachChild(nextLabel);
		scene.getLastChild().attachChild(nextLabel);

		finishScene();

		return scene;
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();
		postitTexture = loadTexture(512, 512, "gfx/level2_postit.png");
		nextTexture = loadTexture(256, 256, "gfx/level2_next.png");
		font = loadFont("fonts/Allura-Regular.otf", 48, Color.BLACK);
	}
}
