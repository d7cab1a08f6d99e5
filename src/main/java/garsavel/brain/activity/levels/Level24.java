package garsavel.brain.activity.levels;

import g.a.a.d.g.b;

import garsavel.brain.activity.GameActivity;

public class Level24 extends GameActivity {
	@Override
	public b c() {
		initScene();

		background.f0(720);
		// y uses the height read after f0(720), centring the background; CAMERA_HEIGHT 800 gives
		// 40.
		float y = (CAMERA_HEIGHT - background.getHeight()) / 2;
		background.D(0, y);

		return scene;
	}
}
