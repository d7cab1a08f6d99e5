package garsavel.brain.decor;

import g.a.a.d.i.c_2;
import g.a.a.g.d.f.b;

import garsavel.brain.activity.GameActivity;

/** The scenery the title screen also shows: a gear turning in the bottom-left corner. */
public class StageDecor {

	private b gearTexture;

	public void load(GameActivity activity, g.a.a.c.a engine) {
		gearTexture = activity.loadTexture(512, 512, "gfx/gear.png");
	}

	/** The gear, turned by the engine's update. */
	public g.a.a.d.a createDecor(g.a.a.c.a engine) {
		final c_2 gear = new c_2(-250, GameActivity.CAMERA_HEIGHT - 250, gearTexture);
		engine.registerUpdateHandler(secondsElapsed -> gear.r(gear.M() + 12 * secondsElapsed));
		return gear;
	}
}
