/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: TiledSprite, delegating to org.anddev.andengine.entity.sprite.TiledSprite. */
package g.a.a.d.i;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class d_2 extends TiledSprite implements g.a.a.d.h.b {
	public d_2(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public void m0(final int pTileIndex) {
		this.setCurrentTileIndex(pTileIndex);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return this.d(new g.a.a.f.a.a(pSceneTouchEvent), pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
