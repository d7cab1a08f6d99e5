/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: RectangularShape, delegating to org.anddev.andengine.entity.shape.RectangularShape. */
package g.a.a.d.h;

public interface b extends c_2 {
	void setWidth(float pWidth);

	void setHeight(float pHeight);

	void setSize(float pWidth, float pHeight);

	default void h0(final float pWidth) {
		this.setWidth(pWidth);
	}

	default void f0(final float pHeight) {
		this.setHeight(pHeight);
	}

	default void g0(final float pWidth, final float pHeight) {
		this.setSize(pWidth, pHeight);
	}
}
