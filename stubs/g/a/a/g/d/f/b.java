/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: TextureRegion, delegating to org.anddev.andengine.opengl.texture.region.TextureRegion. */
package g.a.a.g.d.f;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class b extends TextureRegion {
	/** The same region, as TextureRegionFactory made it. */
	public b(final TextureRegion pTextureRegion) {
		super(pTextureRegion);
	}
}
