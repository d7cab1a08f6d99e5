/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: TiledTextureRegion, delegating to org.anddev.andengine.opengl.texture.region.TiledTextureRegion. */
package g.a.a.g.d.f;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class d_2 extends TiledTextureRegion {
	/** The same region, as TextureRegionFactory made it; it keeps its own tile index from then on. */
	public d_2(final TiledTextureRegion pTiledTextureRegion) {
		super(pTiledTextureRegion);
	}

	@Override
	public d_2 clone() {
		return new d_2(this);
	}
}
