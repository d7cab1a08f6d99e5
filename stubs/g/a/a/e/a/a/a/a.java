/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: MultiTouch, delegating to org.anddev.andengine.extension.input.touch.controller.MultiTouch. */
package g.a.a.e.a.a.a;

import android.content.Context;

import org.anddev.andengine.extension.input.touch.controller.MultiTouch;

public class a {
	public static boolean b(final Context pContext) {
		return MultiTouch.isSupported(pContext);
	}

	public static boolean c() {
		return MultiTouch.isSupportedByAndroidVersion();
	}
}
