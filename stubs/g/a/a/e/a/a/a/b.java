/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: MultiTouchController, delegating to org.anddev.andengine.extension.input.touch.controller.MultiTouchController. */
package g.a.a.e.a.a.a;

import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;

public class b extends MultiTouchController {
	public b() throws c_2 {
		super(true);
		if(!MultiTouch.isSupportedByAndroidVersion()) {
			throw new c_2();
		}
	}
}
