package garsavel.brain.activity.levels;

import android.view.MotionEvent;

import g.a.a.d.i.c_2;
import g.a.a.f.a.a;
import g.a.a.g.d.f.b;

import java.util.ArrayList;
import java.util.List;

import garsavel.brain.activity.GameActivity;

public class Level22 extends GameActivity {
	private b redButtonTexture, blueButtonTexture, greenButtonTexture, buttonsBackground;
	private b resetTexture;
	private b ballsTexture;

	private final List<c_2> ballSprites = new ArrayList<>();
	private int nextBallX = 0;
	private String enteredSequence = "";

	private void addColorButton(b texture, int x, int y, final String colorCode) {
		c_2 button = new c_2(x, y, texture) {
			@Override
			public boolean d(a event, float localX, float localY) {
				switch (event.a()) {
				// The ball and the colour code are recorded on press, but the sequence is checked
				// only on release.
				case MotionEvent.ACTION_DOWN:
					// The ball reuses the pressed button's texture.
					final c_2 ball = new c_2(nextBallX, CAMERA_HEIGHT - 220, texture);
					ball.F(0.5f);
					ballSprites.add(ball);
					scene.q().T(ball);
					// Balls are placed 30 apart with no upper bound; only reset returns nextBallX
					// to 0.
					nextBallX += 30;
					enteredSequence += colorCode;
					break;
				case MotionEvent.ACTION_UP:
					checkSequence();
					break;
				}

				return true;
			}
		};
		scene.q().T(button);
		scene.X(button);
	}

	private void checkSequence() {
		// rgbbbrrbgrbb
		if (enteredSequence.toLowerCase().equals("rgbbbrrbgrbb")) {
			levelCompleted();
		}
	}

	@Override
	public g.a.a.d.g.b c() {
		initScene();

		c_2 ballsBackground = new c_2(0, 0, ballsTexture);
		ballsBackground.h0(480);
		ballsBackground.D(0, (CAMERA_HEIGHT - ballsBackground.getHeight()) / 2);
		scene.q().T(ballsBackground);

		c_2 buttons = new c_2(0, CAMERA_HEIGHT - 170, buttonsBackground);
		scene.q().T(buttons);

		/* red */
		addColorButton(redButtonTexture, 80, CAMERA_HEIGHT - 170 + 10, "r");

		/* green */
		addColorButton(greenButtonTexture, 190, CAMERA_HEIGHT - 170 + 10, "g");

		/* blue */
		addColorButton(blueButtonTexture, 300, CAMERA_HEIGHT - 170 + 10, "b");

		c_2 resetButton = new c_2(0, 0, resetTexture) {
			// Sprites, list, x position and string are cleared together, so the balls shown always
			// match enteredSequence.
			private void clearSequence() {
				for (c_2 ballSprite : ballSprites) {
					scene.q().P(ballSprite);
				}
				ballSprites.clear();
				nextBallX = 0;
				enteredSequence = "";
			}

			@Override
			public boolean d(a event, float x, float y) {
				if (event.f()) {
					post(this::clearSequence);
				}
				return true;
			}
		};
		resetButton.g0(50, 50);
		// Positioned from its own height, so it sits 30 above the bottom edge.
		resetButton.D(30, CAMERA_HEIGHT - resetButton.getHeight() - 30);
		scene.q().T(resetButton);
		scene.X(resetButton);

		finishScene();

		return scene;
	}

	@Override
	public void e() {
		super.e();
		ballsTexture = loadTexture(1024, 1024, "gfx/level22-balls.png");
		redButtonTexture = loadTexture(128, 128, "gfx/level22-button-red.png");
		blueButtonTexture = loadTexture(128, 128, "gfx/level22-button-blue.png");
		greenButtonTexture = loadTexture(128, 128, "gfx/level22-button-green.png");
		buttonsBackground = loadTexture(512, 512, "gfx/level22-buttons_bg.png");
		resetTexture = loadTexture(128, 128, "gfx/reset.png");
	}
}
