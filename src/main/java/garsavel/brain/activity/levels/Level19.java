/*
 * Places three copies of one match image at fixed spots, then closes the scene with finishScene.
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.activity.GameActivity;

public class Level19 extends GameActivity {
	private TextureRegion matchTexture;

	@Override
	public Scene onLoadScene() {
		initScene();

		addSprite(matchTexture, CAMERA_WIDTH / 2f, CAMERA_HEIGHT / 2f);
		// These two are offset from CAMERA_WIDTH and CAMERA_HEIGHT, so they stay near the right
		// and bottom edges whatever the camera size.
		addSprite(matchTexture, CAMERA_WIDTH - 100, CAMERA_HEIGHT - 250);
		addSprite(matchTexture, CAMERA_WIDTH - 170, 150);

		finishScene();

		return scene;
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();

		matchTexture = loadTexture(128, 128, "gfx/level19-match-h.png");
	}
}
