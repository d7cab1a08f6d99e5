/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.input.touch.TouchEvent;

/** The part of the scene shown on the render surface. */
public class Camera {
	private final float mMinX;
	private final float mMinY;
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMinY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mMinX + this.mWidth / 2;
	}

	public float getCenterY() {
		return this.mMinY + this.mHeight / 2;
	}

	/** Surface pixels to scene coordinates: the surface shows the whole camera. */
	public void convertSurfaceToSceneTouchEvent(final TouchEvent pTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		pTouchEvent.set(this.mMinX + pTouchEvent.getX() * this.mWidth / pSurfaceWidth,
				this.mMinY + pTouchEvent.getY() * this.mHeight / pSurfaceHeight);
	}
}
