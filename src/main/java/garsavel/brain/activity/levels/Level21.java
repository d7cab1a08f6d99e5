package garsavel.brain.activity.levels;

import android.graphics.Color;

import g.a.a.d.j.b;
import g.a.a.g.c.a;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;

public class Level21 extends GameActivity {
	private a font;

	private b addLine(float y, int text) {
		b line = new b(0, 0, font, getString(text));
		// Centring uses the text's own width, so it must run after the text is created.
		line.D((CAMERA_WIDTH - line.getWidth()) / 2, y);
		scene.q().T(line);
		return line;
	}
	
	@Override
	public g.a.a.d.g.b c() {
		initScene();

		int wordsHeight = 250;
		// The 250-unit block is centred; CAMERA_HEIGHT 800 gives wordsY = 275.
		float wordsY = (CAMERA_HEIGHT - wordsHeight) / 2;
		b word1 = addLine(wordsY, R.string.level21txt1);
		// Each following line sits one first-line height plus another 30 below the previous one.
		addLine(word1.getHeight() + wordsY + 30, R.string.level21txt2);
		addLine(word1.getHeight() * 2 + wordsY + 60, R.string.level21txt3);

		return scene;
	}

	@Override
	public void e() {
		super.e();

		font = loadFont("fonts/After_Shok.ttf", 70, Color.WHITE);
	}
}
