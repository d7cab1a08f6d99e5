/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: BaseGameActivity, delegating to org.anddev.andengine.ui.activity.BaseGameActivity. */
package g.a.a.i.a;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/** Base of the new design's game activity: h() loads the engine, e() the resources, c() the scene. */
public abstract class a extends BaseGameActivity {
	/** mEngine. */
	protected g.a.a.c.a e;

	/** onLoadEngine. */
	public abstract g.a.a.c.a h();

	/** onLoadResources. */
	public abstract void e();

	/** onLoadScene. */
	public abstract g.a.a.d.g.b c();

	@Override
	public Engine onLoadEngine() {
		this.e = this.h();
		return this.e;
	}

	@Override
	public void onLoadResources() {
		this.e();
	}

	@Override
	public Scene onLoadScene() {
		return this.c();
	}

	@Override
	public void onLoadComplete() {
	}

	/** enableAccelerometerSensor. */
	protected boolean o(final g.a.a.h.c.c_2 pAccelerometerListener) {
		return this.enableAccelerometerSensor(pAccelerometerListener);
	}
}
