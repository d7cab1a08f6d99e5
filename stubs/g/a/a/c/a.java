/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: Engine, delegating to org.anddev.andengine.engine.Engine. */
package g.a.a.c;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.input.touch.controller.ITouchController;

public class a extends Engine {
	public a(final g.a.a.c.d.a pEngineOptions) {
		super(pEngineOptions);
	}

	public void G(final ITouchController pTouchController) {
		this.setTouchController(pTouchController);
	}
}
