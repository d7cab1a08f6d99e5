/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: ZoomCamera, delegating to org.anddev.andengine.engine.camera.ZoomCamera. */
package g.a.a.c.b;

import org.anddev.andengine.engine.camera.ZoomCamera;

public class c_2 extends ZoomCamera {
	public c_2(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float z() {
		return this.getZoomFactor();
	}

	public void A(final float pZoomFactor) {
		this.setZoomFactor(pZoomFactor);
	}
}
