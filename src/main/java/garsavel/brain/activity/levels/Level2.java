package garsavel.brain.activity.levels;

import android.graphics.Color;

import g.a.a.d.i.c_2;
import g.a.a.d.i.d_2;
import g.a.a.g.c.a;
import g.a.a.g.d.f.b;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;
import garsavel.brain.game.GameProgress;

public class Level2 extends GameActivity {
	private b nextTexture;
	private a font;

	private c_2 exitButton;

	private g.a.a.d.j.b correctLabel;

	private b postitTexture;

	private void setupExitButton() {
		// Centres a 200-unit-wide sprite along the bottom edge.
		d_2 exitSprite = new d_2((CAMERA_WIDTH - 200f) / 2, CAMERA_HEIGHT - 100, buttonTexture) {
			@Override
			public boolean d(g.a.a.f.a.a event, float x, float y) {
				pressButton(this, event);

				if (event.h()) {
					System.out.println(exitButton.R() + " :::: " + exitButton.c0());

					// the level is solved when the button is dropped onto the correct line
					if (exitButton.R() > correctLabel.R() - 50 && exitButton.R() < correctLabel.R() + 50 && exitButton.c0() > correctLabel.c0() - 10
							&& exitButton.c0() < correctLabel.c0() + 10) {
						levelCompleted();
					} else {
						// Any other drop saves progress value 1 and closes the activity instead of
						// advancing.
						GameProgress.saveProgress(Level2.this, 1);
						finish();
					}
				}

				return true;
			}
		};

		scene.X(exitSprite);
		scene.q().T(exitSprite);
	}

	private g.a.a.d.j.b addLabel(int x, int y, int txt) {
		// correctLabel is whichever added label has exactly the level2correct text. If several
		// match, the last one wins; if none does, it stays null.
		final String correct = getString(R.string.level2correct);
		final String text = getString(txt);
		g.a.a.d.j.b label = new g.a.a.d.j.b(x, y, font, text);
		if (text.equals(correct)) {
			correctLabel = label;
		}
		scene.q().T(label);
		return label;
	}

	@Override
	public g.a.a.d.g.b c() {
		initScene();

		setupExitButton();

		int postitSize = 272;

		// Centres the 272-unit post-it; a width of 480 gives px = 104.
		int px = (CAMERA_WIDTH - postitSize) / 2;
		int py = (CAMERA_HEIGHT - postitSize) / 2;

		g.a.a.d.h.b postit = new c_2(px, py, postitTexture);
		postit.h0(postitSize);
		postit.f0(postitSize);
		scene.q().T(postit);

		addLabel(px + 30, py + 60, R.string.level2txt1);
		addLabel(px + 60, py + 120, R.string.level2txt2);
		addLabel(px + 50, py + 180, R.string.level2txt3);

		g.a.a.d.j.b nextLabel = addLabel(CAMERA_WIDTH / 2 + 20, CAMERA_HEIGHT - 200, R.string.level2next);
		// The offset of 20, 0 matches the +20 used for nextLabel's x, keeping the label inside the
		// frame.
		exitButton = addFramedSprite(nextTexture, CAMERA_WIDTH / 2f, CAMERA_HEIGHT - 200, 0, 0, nextLabel, 20, 0);

		scene.q().P(nextLabel);
		scene.q().T(nextLabel);

		finishScene();

		return scene;
	}

	@Override
	public void e() {
		super.e();
		postitTexture = loadTexture(512, 512, "gfx/level2_postit.png");
		nextTexture = loadTexture(256, 256, "gfx/level2_next.png");
		font = loadFont("fonts/Allura-Regular.otf", 48, Color.BLACK);
	}
}
