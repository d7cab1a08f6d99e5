/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: EngineOptions, delegating to org.anddev.andengine.engine.options.EngineOptions. */
package g.a.a.c.d;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;

public class a extends EngineOptions {
	public a(final boolean pFullscreen, final a_2 pScreenOrientation, final g.a.a.c.d.e.c_2 pResolutionPolicy, final Camera pCamera) {
		super(pFullscreen, ScreenOrientation.valueOf(pScreenOrientation.name()), pResolutionPolicy, pCamera);
	}

	/** ScreenOrientation, taken by name as its twin. */
	public enum a_2 {
		PORTRAIT
	}
}
