/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.extension.input.touch.detector;

import android.view.MotionEvent;

import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Reads the raw motion event: a second pointer going down starts a pinch, moves report the
 * distance between the first two pointers over that at the start, a pointer going up ends it.
 */
public class PinchZoomDetector {
	private final IPinchZoomDetectorListener mListener;
	private boolean mPinching;
	private float mStartDistance;
	private float mZoomFactor;

	public PinchZoomDetector(final IPinchZoomDetectorListener pListener) throws MultiTouchException {
		if(!MultiTouch.isSupportedByAndroidVersion()) {
			throw new MultiTouchException();
		}
		this.mListener = pListener;
	}

	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		final MotionEvent motionEvent = pSceneTouchEvent.getMotionEvent();
		switch(motionEvent.getActionMasked()) {
			case MotionEvent.ACTION_POINTER_DOWN:
				if(!this.mPinching && motionEvent.getPointerCount() >= 2) {
					this.mPinching = true;
					this.mStartDistance = distance(motionEvent);
					this.mZoomFactor = 1;
					this.mListener.onPinchZoomStarted(this, pSceneTouchEvent);
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				if(this.mPinching && motionEvent.getPointerCount() >= 2 && this.mStartDistance > 0) {
					this.mZoomFactor = distance(motionEvent) / this.mStartDistance;
					this.mListener.onPinchZoom(this, pSceneTouchEvent, this.mZoomFactor);
				}
				return true;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(this.mPinching) {
					this.mPinching = false;
					this.mListener.onPinchZoomFinished(this, pSceneTouchEvent, this.mZoomFactor);
				}
				return true;
			default:
				return false;
		}
	}

	private static float distance(final MotionEvent pMotionEvent) {
		return (float) Math.hypot(pMotionEvent.getX(0) - pMotionEvent.getX(1), pMotionEvent.getY(0) - pMotionEvent.getY(1));
	}

	public interface IPinchZoomDetectorListener {
		void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

		void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

		void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
	}
}
