/*
 * Shows a single static picture on a warm beige background with no touch areas, so this class adds
 * nothing that completes the level. The texture is loaded in onLoadResources, which the engine
 * runs before onLoadScene builds the scene.
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.activity.GameActivity;

public class Level11 extends GameActivity {

	private TextureRegion backgroundTexture;
	
	@Override
	public Scene onLoadScene() {

		initScene();
		scene.getBackground().setColor(219.0f/255.0f, 209.0f/255.0f, 197.0f/255.0f);
		// Left edge at x 0, centred vertically on the assumption that the image is 720 units tall.
		Sprite robert = new Sprite(0.0f, (CAMERA_HEIGHT-720.0f)/2.0f, backgroundTexture);
		scene.getLastChild().attachChild(robert);

		return scene;

	}
	
	@Override
	public void onLoadResources() {
		super.onLoadResources();
		this.backgroundTexture = loadTexture(1024, 1024, "gfx/level11-robert.png");
	}
}
