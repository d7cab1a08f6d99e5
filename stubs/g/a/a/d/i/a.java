/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: AnimatedSprite, delegating to org.anddev.andengine.entity.sprite.AnimatedSprite. */
package g.a.a.d.i;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class a extends AnimatedSprite implements g.a.a.d.h.b {
	public a(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		this.w(pSecondsElapsed);
	}

	/** onManagedUpdate. */
	protected void w(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}
}
