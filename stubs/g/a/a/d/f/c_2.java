/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: Rectangle, delegating to org.anddev.andengine.entity.primitive.Rectangle. */
package g.a.a.d.f;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

public class c_2 extends Rectangle implements g.a.a.d.h.b {
	public c_2(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return this.d(new g.a.a.f.a.a(pSceneTouchEvent), pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
