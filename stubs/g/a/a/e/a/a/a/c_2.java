/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: MultiTouchException, delegating to org.anddev.andengine.extension.input.touch.controller.MultiTouchException. */
package g.a.a.e.a.a.a;

import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;

public class c_2 extends MultiTouchException {
}
