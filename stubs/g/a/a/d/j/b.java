/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: Text, delegating to org.anddev.andengine.entity.text.Text. */
package g.a.a.d.j;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class b extends Text implements g.a.a.d.h.b {
	public b(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	public b(final float pX, final float pY, final Font pFont, final String pText, final g.a.a.j.b pHorizontalAlign) {
		super(pX, pY, pFont, pText, HorizontalAlign.valueOf(pHorizontalAlign.name()));
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return this.d(new g.a.a.f.a.a(pSceneTouchEvent), pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
