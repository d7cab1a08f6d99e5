package garsavel.brain.activity.levels;

import g.a.a.g.d.f.b;

import garsavel.brain.activity.GameActivity;

public class Level19 extends GameActivity {
	private b matchTexture;

	@Override
	public g.a.a.d.g.b createScene() {
		initScene();

		// All three sprites must be added before finishScene runs.
		addSprite(matchTexture, screenWidth / 2f, screenHeight / 2f);
		addSprite(matchTexture, screenWidth - 100, screenHeight - 250);
		addSprite(matchTexture, screenWidth - 170, 150);

		finishScene();

		return scene;
	}

	@Override
	public void loadResources() {
		super.loadResources();

		matchTexture = loadTexture(128, 128, "gfx/level19-match-h.png");
	}
}
