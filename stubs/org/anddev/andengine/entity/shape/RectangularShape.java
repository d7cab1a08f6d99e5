/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.entity.shape;

/** Rotates and scales about the centre of its first size; a new size does not move those centres. */
public abstract class RectangularShape extends Shape {
	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
		this.setRotationCenter(pWidth / 2, pHeight / 2);
		this.setScaleCenter(pWidth / 2, pHeight / 2);
	}

	public void setWidth(final float pWidth) {
		this.setSizeInternal(pWidth, this.getHeight());
	}

	public void setHeight(final float pHeight) {
		this.setSizeInternal(this.getWidth(), pHeight);
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.setSizeInternal(pWidth, pHeight);
	}
}
