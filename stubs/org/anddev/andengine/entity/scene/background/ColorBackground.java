/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.entity.scene.background;

/** Colour components run from 0 to 1; larger values count as 1. */
public class ColorBackground {
	private float mRed;
	private float mGreen;
	private float mBlue;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		this.setColor(pRed, pGreen, pBlue);
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = Math.min(1, Math.max(0, pRed));
		this.mGreen = Math.min(1, Math.max(0, pGreen));
		this.mBlue = Math.min(1, Math.max(0, pBlue));
	}
}
