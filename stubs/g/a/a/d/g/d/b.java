/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: ColorBackground, delegating to org.anddev.andengine.entity.scene.background.ColorBackground. */
package g.a.a.d.g.d;

import org.anddev.andengine.entity.scene.background.ColorBackground;

public class b extends ColorBackground {
	public b(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void Q(final float pRed, final float pGreen, final float pBlue) {
		this.setColor(pRed, pGreen, pBlue);
	}
}
