/*
 * Draws a dirty plate that the player rubs to reveal text beneath. A clean plate and a rotated
 * answer text are attached first, and the dirty plate sprite goes on top at the same spot and size
 * so it covers them. Each move event over the dirty plate lowers its alpha a little, and the alpha
 * blend function lets the layers under it show through.
 */
package garsavel.brain.activity.levels;

import android.opengl.GLES10;
import android.util.Log;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.LoopModifier;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;

public class Level14 extends GameActivity {

	private TextureRegion plateTexture;
	private TextureRegion cleanPlateTexture;
	private Font answerFont; 
	private Sprite plateButton;

	@Override
	public Scene onLoadScene() {
		initScene();
		
		// Both plates share this centred 385x385 square so the dirty plate fully covers the clean
		// one.
		final Sprite cleanPlate = new Sprite((CAMERA_WIDTH - 385.0f) / 2.0f,
				(CAMERA_HEIGHT - 385.0f) / 2.0f, cleanPlateTexture);
		cleanPlate.setWidth(385);
		cleanPlate.setHeight(385);
		scene.getLastChild().attachChild(cleanPlate);

		// The answer text is placed 210 units right of and below the plate's top-left corner and
		// turned 300 degrees; the answer string comes from resources so it can be localized.
		final Entity answer = new Text(cleanPlate.getX()+210, cleanPlate.getY()+210, 
				answerFont, getString(R.string.level14answer));
		answer.setRotation(300);
		answer.setAlpha(40);
		scene.getLastChild().attachChild(answer);
		
		plateButton = new Sprite((CAMERA_WIDTH - 385.0f) / 2.0f,
				(CAMERA_HEIGHT - 385.0f) / 2.0f, this.plateTexture) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// rubbing the plate (move events) fades it a little each time
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					// Start and end values are read from getAlpha() when each event arrives, 0.03 apart
					// over 1.0, so every rubbing event adds another small step.
					registerEntityModifier(new LoopEntityModifier(new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {}
					}, 0, new LoopEntityModifier.ILoopEntityModifierListener() {
						@Override
						public void onLoopFinished(LoopModifier<IEntity> loopModifier, int loop) {}
					}, new SequenceEntityModifier(new AlphaModifier(1.0f, plateButton.getAlpha(), plateButton.getAlpha() - 0.03f))));
				}
				
				return true;
			}
			
		};
		
		
		// Source-alpha blending makes the falling alpha show the clean plate and answer through
		// the dirty one.
		plateButton.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		plateButton.setWidth(385);
		plateButton.setHeight(385);
		
		scene.getLastChild().attachChild(plateButton);
		// Only the dirty plate is registered, so it alone receives the rubbing touches.
		scene.registerTouchArea(plateButton);
		
		return scene;
	}
	
	@Override
	public void onLoadResources() {
		super.onLoadResources();
		this.plateTexture = loadTexture(512, 512, "gfx/level14-plate.png");
		this.cleanPlateTexture = loadTexture(512, 512, "gfx/level14-plate_clean.png");
		this.answerFont = loadFont("fonts/codystar-light.ttf", 14, 0xff6ae6be);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("level14", "plate");
	}
}
