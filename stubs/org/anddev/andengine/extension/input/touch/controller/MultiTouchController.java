/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.extension.input.touch.controller;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;

/** Every pointer: a further pointer going down or up arrives as ACTION_DOWN or ACTION_UP with its own coordinates and id; a move moves each pointer. */
public class MultiTouchController implements ITouchController {
	public MultiTouchController() throws MultiTouchException {
		if(!MultiTouch.isSupportedByAndroidVersion()) {
			throw new MultiTouchException();
		}
	}

	@Override
	public List<TouchEvent> onHandleMotionEvent(final MotionEvent pMotionEvent) {
		final List<TouchEvent> touchEvents = new ArrayList<>();
		switch(pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				touchEvents.add(touchEvent(TouchEvent.ACTION_DOWN, pMotionEvent, pMotionEvent.getActionIndex()));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				touchEvents.add(touchEvent(TouchEvent.ACTION_UP, pMotionEvent, pMotionEvent.getActionIndex()));
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_CANCEL:
				for(int i = 0; i < pMotionEvent.getPointerCount(); i++) {
					touchEvents.add(touchEvent(pMotionEvent.getActionMasked(), pMotionEvent, i));
				}
				break;
		}
		return touchEvents;
	}

	private static TouchEvent touchEvent(final int pAction, final MotionEvent pMotionEvent, final int pPointerIndex) {
		return new TouchEvent(pAction, pMotionEvent.getX(pPointerIndex), pMotionEvent.getY(pPointerIndex), pMotionEvent.getPointerId(pPointerIndex), pMotionEvent);
	}
}
