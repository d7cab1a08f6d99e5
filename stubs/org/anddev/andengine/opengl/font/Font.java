/* Stand-in for the AndEngine game engine (GLES1 API), which no registry serves: only the members the game calls. */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Measures text with the typeface at its size. A host without font data (Robolectric's legacy
 * graphics) reports no metrics: there a line is one size high and a character half a size wide.
 */
public class Font {
	private final Paint mPaint = new Paint();
	private final float mSize;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public float getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		return metrics.descent > metrics.ascent ? metrics.descent - metrics.ascent : this.mSize;
	}

	public float getStringWidth(final String pText) {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		return metrics.descent > metrics.ascent ? this.mPaint.measureText(pText) : pText.length() * this.mSize / 2;
	}
}
