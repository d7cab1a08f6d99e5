/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: PinchZoomDetector, delegating to org.anddev.andengine.extension.input.touch.detector.PinchZoomDetector. */
package g.a.a.e.a.a.b;

import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.detector.PinchZoomDetector;
import org.anddev.andengine.input.touch.TouchEvent;

import g.a.a.e.a.a.a.c_2;

public class a extends PinchZoomDetector {
	public a(final a_2 pListener) throws c_2 {
		super(pListener, true);
		if(!MultiTouch.isSupportedByAndroidVersion()) {
			throw new c_2();
		}
	}

	public boolean c(final TouchEvent pSceneTouchEvent) {
		return this.onTouchEvent(pSceneTouchEvent);
	}

	/** IPinchZoomDetectorListener: d started, i zoom, b finished. */
	public interface a_2 extends IPinchZoomDetectorListener {
		void d(a pPinchZoomDetector, g.a.a.f.a.a pSceneTouchEvent);

		void i(a pPinchZoomDetector, g.a.a.f.a.a pTouchEvent, float pZoomFactor);

		void b(a pPinchZoomDetector, g.a.a.f.a.a pTouchEvent, float pZoomFactor);

		@Override
		default void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pSceneTouchEvent) {
			this.d((a) pPinchZoomDetector, new g.a.a.f.a.a(pSceneTouchEvent));
		}

		@Override
		default void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
			this.i((a) pPinchZoomDetector, new g.a.a.f.a.a(pTouchEvent), pZoomFactor);
		}

		@Override
		default void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
			this.b((a) pPinchZoomDetector, new g.a.a.f.a.a(pTouchEvent), pZoomFactor);
		}
	}
}
