package garsavel.brain.activity.levels;

import g.a.a.g.d.f.b;

import garsavel.brain.activity.GameActivity;

public class Level19 extends GameActivity {
	private b matchTexture;

	@Override
	public g.a.a.d.g.b c() {
		initScene();

		// All three sprites must be added before finishScene runs.
		addSprite(matchTexture, CAMERA_WIDTH / 2f, CAMERA_HEIGHT / 2f);
		addSprite(matchTexture, CAMERA_WIDTH - 100, CAMERA_HEIGHT - 250);
		addSprite(matchTexture, CAMERA_WIDTH - 170, 150);

		finishScene();

		return scene;
	}

	@Override
	public void e() {
		super.e();

		matchTexture = loadTexture(128, 128, "gfx/level19-match-h.png");
	}
}
