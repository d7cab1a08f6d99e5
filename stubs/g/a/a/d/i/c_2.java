/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: Sprite, delegating to org.anddev.andengine.entity.sprite.Sprite. */
package g.a.a.d.i;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class c_2 extends Sprite implements g.a.a.d.h.b {
	public c_2(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return this.d(new g.a.a.f.a.a(pSceneTouchEvent), pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
