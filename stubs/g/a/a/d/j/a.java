/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: ChangeableText, delegating to org.anddev.andengine.entity.text.ChangeableText. */
package g.a.a.d.j;

import org.anddev.andengine.opengl.font.Font;

/** A short-name Text too, as the game stores it with its texts; setText is ChangeableText's. */
public class a extends b {
	public a(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, pFont, pText);
	}

	public a(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY, pFont, pText);
	}

	public a(final float pX, final float pY, final Font pFont, final String pText, final g.a.a.j.b pHorizontalAlign, final int pCharactersMaximum) {
		super(pX, pY, pFont, pText, pHorizontalAlign);
	}

	public void m0(final String pText) {
		this.setText(pText);
	}
}
