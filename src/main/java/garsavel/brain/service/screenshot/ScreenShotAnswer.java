package garsavel.brain.service.screenshot;

import java.io.Serializable;

/** The text that the screenshot service writes onto a screenshot, at display pixel (x, y). */
public class ScreenShotAnswer implements Serializable {

	final String text;
	final float x;
	final float y;
	final int color;
	final int textSize;

	public ScreenShotAnswer(String text, float x, float y, int color, int textSize) {
		this.text = text;
		this.x = x;
		this.y = y;
		this.color = color;
		this.textSize = textSize;
	}
}
