/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: AlphaModifier, delegating to org.anddev.andengine.entity.modifier.AlphaModifier. */
package g.a.a.d.d;

import org.anddev.andengine.entity.modifier.AlphaModifier;

public class a extends AlphaModifier implements d_2 {
	public a(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha);
	}
}
