/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.input.touch.TouchEvent;

/** A camera that zooms about its centre: at factor 2 the surface shows half the width and height. */
public class ZoomCamera extends Camera {
	private float mZoomFactor = 1;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
	}

	@Override
	public void convertSurfaceToSceneTouchEvent(final TouchEvent pTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		pTouchEvent.set(this.getCenterX() + (pTouchEvent.getX() * this.getWidth() / pSurfaceWidth - this.getWidth() / 2) / this.mZoomFactor,
				this.getCenterY() + (pTouchEvent.getY() * this.getHeight() / pSurfaceHeight - this.getHeight() / 2) / this.mZoomFactor);
	}
}
