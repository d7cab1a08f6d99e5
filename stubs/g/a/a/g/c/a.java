/* Stand-in for the AndEngine game engine (GLES1 API) under the short name the new design calls: Font, delegating to org.anddev.andengine.opengl.font.Font. */
package g.a.a.g.c;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

public class a extends Font {
	public a(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
	}
}
