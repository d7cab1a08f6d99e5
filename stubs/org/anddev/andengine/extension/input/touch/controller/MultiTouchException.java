/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.extension.input.touch.controller;

public class MultiTouchException extends Exception {
	public MultiTouchException() {
		super("MultiTouch is not supported by this Android version.");
	}
}
