/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

import java.util.List;

import org.anddev.andengine.input.touch.TouchEvent;

public interface ITouchController {
	/** The touch events, in surface coordinates, that the motion event makes. */
	List<TouchEvent> onHandleMotionEvent(MotionEvent pMotionEvent);
}
