/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void d(final String message) {
		Log.d("AndEngine", message);
	}
}
