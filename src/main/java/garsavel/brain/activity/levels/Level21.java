/*
 * Shows three lines of white text, each centred horizontally, stacked in a block that is centred
 * vertically.
 */
package garsavel.brain.activity.levels;

import android.graphics.Color;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;

public class Level21 extends GameActivity {
	private Font font;

	private Text addLine(float y, int text) {
		// Created at the origin first so its width is known, then moved to x = (CAMERA_WIDTH -
		// width) / 2.
		Text line = new Text(0, 0, font, getString(text));
		line.setPosition((CAMERA_WIDTH - line.getWidth()) / 2, y);
		scene.getLastChild().attachChild(line);
		return line;
	}
	
	@Override
	public Scene onLoadScene() {
		initScene();

		int wordsHeight = 250;
		// The 250-unit block is centred; CAMERA_HEIGHT 800 gives wordsY = 275.
		float wordsY = (CAMERA_HEIGHT - wordsHeight) / 2;
		Text word1 = addLine(wordsY, R.string.level21txt1);
		// Spacing uses only the first line's height: each line starts one word1 height plus 30
		// units below the one before, which places the lines evenly only if all three are as tall
		// as word1.
		addLine(word1.getHeight() + wordsY + 30, R.string.level21txt2);
		addLine(word1.getHeight() * 2 + wordsY + 60, R.string.level21txt3);

		return scene;
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();

		font = loadFont("fonts/After_Shok.ttf", 70, Color.WHITE);
	}
}
