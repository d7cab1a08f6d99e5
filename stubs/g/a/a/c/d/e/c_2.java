/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: RatioResolutionPolicy, delegating to org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy. */
package g.a.a.c.d.e;

import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class c_2 extends RatioResolutionPolicy {
	public c_2(final float pWidthRatio, final float pHeightRatio) {
		super(pWidthRatio, pHeightRatio);
	}
}
