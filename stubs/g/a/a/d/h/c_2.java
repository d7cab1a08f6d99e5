/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: Shape, delegating to org.anddev.andengine.entity.shape.Shape. */
package g.a.a.d.h;

import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.shape.Shape;

public interface c_2 extends g.a.a.d.a, ITouchArea {
	float getWidth();

	float getHeight();

	boolean collidesWith(Shape pOtherShape);

	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);

	default boolean a0(final c_2 pOtherShape) {
		return this.collidesWith((Shape) pOtherShape);
	}

	default void X(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.setBlendFunction(pSourceBlendFunction, pDestinationBlendFunction);
	}

	/** onAreaTouched, which the short-name shapes hand on to it. */
	default boolean d(final g.a.a.f.a.a pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
