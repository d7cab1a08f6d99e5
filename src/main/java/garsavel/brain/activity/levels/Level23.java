package garsavel.brain.activity.levels;

import android.view.MotionEvent;

import g.a.a.d.i.c_2;
import g.a.a.g.c.a;
import g.a.a.g.d.f.b;
import g.a.a.g.d.f.d_2;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;

public class Level23 extends GameActivity {
	private a titleFont;
	private a bodyFont;
	private b tvTexture;
	private b tv3Texture;
	private d_2 buttonTexture;
	private c_2 selectorSprite;

	private g.a.a.d.j.b label1, label2;
	private g.a.a.d.i.d_2 option1Button, option2Button, option3Button;

	private g.a.a.d.i.d_2 addOption(final d_2 texture, int x, float y, final String option) {
		g.a.a.d.i.d_2 button = new g.a.a.d.i.d_2(x, y, texture) {
			@Override
			public boolean d(g.a.a.f.a.a event, float x, float y) {
				if (event.a() == MotionEvent.ACTION_DOWN) {
					selectOption(option);

					// Exactly one of these three receives true for options 1 to 3; any other
					// option gives false to all.
					label1.G(option.equals("1"));
					label2.G(option.equals("2"));
					selectorSprite.G(option.equals("3"));
				}

				return true;
			}
		};

		button.g0(50, 50);

		scene.q().T(button);
		scene.X(button);

		g.a.a.d.j.b label = new g.a.a.d.j.b(0, 0, bodyFont, option, g.a.a.j.b.LEFT);
		// The vertical position centres the label on its button: (button height - label height) /
		// 2.
		label.D(button.R() + (button.getWidth() - 14) / 2, button.c0() + (button.getHeight() - label.getHeight()) / 2);
		scene.q().T(label);

		return button;
	}

	/**
	 * Options 1 and 2 fall through to clear option 3 below. Option 3 sets itself and returns
	 * early, and an unknown option changes nothing.
	 */
	private void selectOption(final String option) {
		switch (option) {
		case "1":
			option1Button.m0(1);
			option2Button.m0(0);
			break;
		case "2":
			option1Button.m0(0);
			option2Button.m0(1);
			break;
		case "3":
			option1Button.m0(0);
			option2Button.m0(0);
			option3Button.m0(1);
			return;
		default:
			return;
		}
		option3Button.m0(0);
	}

	@Override
	public g.a.a.d.g.b c() {
		initScene();

		int marginLeft = 50;

		c_2 tv = new c_2(marginLeft, 0, tvTexture);
		float oy = (CAMERA_HEIGHT - tv.getHeight()) / 2;
		tv.D(marginLeft, oy);
		scene.q().T(tv);

		selectorSprite = new c_2(marginLeft, oy, tv3Texture);
		scene.q().T(selectorSprite);
		selectorSprite.G(false);

		int posX = 390;
		int posY = 65;

		label1 = new g.a.a.d.j.b(0, 0, titleFont, getString(R.string.level23txt1), g.a.a.j.b.LEFT);
		// Centres the label within the first 390 units; a 200-wide label gets x = 95.
		label1.D((posX - label1.getWidth()) / 2, oy + posY);
		scene.q().T(label1);
		label1.G(false);

		label2 = new g.a.a.d.j.b(0, 0, titleFont, getString(R.string.level23txt2), g.a.a.j.b.LEFT);
		label2.D((posX - label2.getWidth()) / 2, oy + posY);
		scene.q().T(label2);
		label2.G(false);

		// Option rows are 60 apart, starting 30 below the top of the TV.
		float optionsY = oy + 30;
		// All three fields are assigned only after addOption returns, so selectOption relies on no
		// touch arriving before the scene is returned.
		option1Button = addOption(buttonTexture, 365, optionsY, "1");
		// Only the first button uses buttonTexture itself; the other two each get their own clone.
		option2Button = addOption(buttonTexture.clone(), 365, optionsY + 60, "2");
		option3Button = addOption(buttonTexture.clone(), 365, optionsY + 120, "3");

		return scene;
	}

	@Override
	public void e() {
		super.e();

		titleFont = loadFont(78, -1);
		bodyFont = loadFont(26, -1);
		tvTexture = loadTexture(512, 512, "gfx/level23-tv.png");
		tv3Texture = loadTexture(512, 512, "gfx/level23-tv3.png");
		buttonTexture = loadTiledTexture(128, 128, "gfx/level23-button.png", 0, 0, 2, 1);
	}
}
