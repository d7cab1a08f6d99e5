package garsavel.brain.decor;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.activity.GameActivity;

/** The scenery the title screen also shows: a gear turning in the bottom-left corner. */
public class StageDecor {

	private TextureRegion gearTexture;

	public void load(GameActivity activity, Engine engine) {
		gearTexture = activity.loadTexture(512, 512, "gfx/gear.png");
	}

	/** The gear, turned by the engine's update. */
	public Entity createDecor(Engine engine) {
		final Sprite gear = new Sprite(-250, GameActivity.CAMERA_HEIGHT - 250, gearTexture);
		engine.registerUpdateHandler(secondsElapsed -> gear.setRotation(gear.getRotation() + 12 * secondsElapsed));
		return gear;
	}
}
