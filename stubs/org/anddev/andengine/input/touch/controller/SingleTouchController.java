/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

import java.util.Collections;
import java.util.List;

import org.anddev.andengine.input.touch.TouchEvent;

/** The first pointer only: further pointers going down or up make no event. */
public class SingleTouchController implements ITouchController {
	@Override
	public List<TouchEvent> onHandleMotionEvent(final MotionEvent pMotionEvent) {
		final int action = pMotionEvent.getActionMasked();
		if(action > MotionEvent.ACTION_CANCEL) {
			return Collections.emptyList();
		}
		return Collections.singletonList(new TouchEvent(action, pMotionEvent.getX(), pMotionEvent.getY(), pMotionEvent.getPointerId(0), pMotionEvent));
	}
}
