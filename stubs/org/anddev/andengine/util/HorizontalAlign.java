/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER
}
