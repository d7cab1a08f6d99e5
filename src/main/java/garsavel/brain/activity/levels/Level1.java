/*
 * Presents a single button: one tap on it, finished when the touch is released, completes the
 * level. The button is centred across the width, assuming it is 200 units wide, and its top edge
 * sits at half the camera height.
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

import garsavel.brain.activity.GameActivity;

public class Level1 extends GameActivity {

	@Override
	public Scene onLoadScene() {

		initScene();
		
		TiledSprite button = new TiledSprite((CAMERA_WIDTH - 200.0f) / 2.0f,
				CAMERA_HEIGHT / 2.0f, buttonTexture) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				pressButton(this, pSceneTouchEvent);
				
				// pressButton runs for every event; the win only when isActionUp() holds.
				if (pSceneTouchEvent.isActionUp()) {
					levelCompleted();
				}

				return true;
			}
		};

		// Attached to the scene's last child layer and then registered, because a sprite that is
		// only attached gets no onAreaTouched calls.
		scene.getLastChild().attachChild(button);

		scene.registerTouchArea(button);
		
		return scene;

	}
	
}
