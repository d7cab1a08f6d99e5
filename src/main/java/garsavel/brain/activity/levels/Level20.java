/*
 * Shows a phone image on a light blue background, scaled to 480 units wide with its aspect ratio
 * kept, and centred vertically.
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.activity.GameActivity;

public class Level20 extends GameActivity {
	private TextureRegion phoneTexture;

	@Override
	public Scene onLoadScene() {
		initScene();

		scene.getBackground().setColor(0, 0.83f, 1);

		Sprite phone = new Sprite(0, 0, phoneTexture);
		// The value is read before setWidth(480) runs, keeping the aspect ratio: 768 * 480 / 1024 = 360.
		phone.setHeight(phone.getHeight() * 480 / phone.getWidth());
		phone.setWidth(480);
		// Uses the height already scaled above; with the 360 worked out there, y = (800 - 360) / 2
		// = 220.
		phone.setPosition(0, (CAMERA_HEIGHT - phone.getHeight()) / 2);
		scene.getLastChild().attachChild(phone);

		return scene;
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();

		phoneTexture = loadTexture(1024, 1024, "gfx/level20-phone.jpg");
	}
}
