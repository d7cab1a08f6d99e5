package garsavel.brain.activity.levels;

import android.graphics.Color;

import g.a.a.g.c.a;
import g.a.a.g.d.f.b;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;

public class Level18 extends GameActivity {
	private b paperTexture;
	private a font;

	private void drawLabel(int x, int y, int txt) {
		// The text offset of 40, 15 must stay equal to the 40, 15 passed to addFramedSprite, or
		// the text drifts off its paper.
		g.a.a.d.j.b text = new g.a.a.d.j.b(x + 40, y + 15, font, getString(txt));
		addFramedSprite(paperTexture, x, y, 0, 0, text, 40, 15);
		// The text is attached only after the framed sprite has been created around it.
		scene.q().T(text);
	}

	@Override
	public g.a.a.d.g.b c() {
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
	public void e() {
		super.e();
		paperTexture = loadTexture(256, 128, "gfx/level18-paper.png");
		font = loadFont("fonts/Allura-Regular.otf", 48, Color.parseColor("#55a0e6"));
	}
}
