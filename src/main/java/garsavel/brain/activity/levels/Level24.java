package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;

import garsavel.brain.activity.GameActivity;

public class Level24 extends GameActivity {
	@Override
	public Scene onLoadScene() {
		initScene();

		background.setHeight(720);
		// y uses the height read after setHeight(720), centring the background; CAMERA_HEIGHT 800 gives
		// 40.
		float y = (CAMERA_HEIGHT - background.getHeight()) / 2;
		background.setPosition(0, y);

		return scene;
	}
}
