/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.entity.scene.menu;

import org.anddev.andengine.entity.scene.Scene;

/** Only a field type in the game: never built. */
public abstract class MenuScene extends Scene {
	private MenuScene() {
		super(0);
	}
}
