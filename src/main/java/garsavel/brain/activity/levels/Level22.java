/*
 * Runs a colour-sequence puzzle. Three buttons each append r, g or b to enteredSequence and drop a
 * half-size ball of that colour into a row. The level completes when the whole entry equals a
 * fixed twelve-letter sequence, checked each time a button is released. A reset button clears the
 * balls, the row position and the entry together, so these three pieces of state stay in step.
 */
package garsavel.brain.activity.levels;

import android.view.MotionEvent;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import java.util.ArrayList;
import java.util.List;

import garsavel.brain.activity.GameActivity;

public class Level22 extends GameActivity {
	private TextureRegion redButtonTexture, blueButtonTexture, greenButtonTexture, buttonsBackground;
	private TextureRegion resetTexture;
	private TextureRegion ballsTexture;

	/**
	 * Balls shown for the current entry, kept so that reset can detach them.
	 */
	private final List<Sprite> ballSprites = new ArrayList<>();
	/**
	 * x of the next ball; it grows by 30 per press, so the twelfth ball sits at 330.
	 */
	private int nextBallX = 0;
	private String enteredSequence = "";

	private void addColorButton(TextureRegion texture, int x, int y, final String colorCode) {
		Sprite button = new Sprite(x, y, texture) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The ball reuses the pressed button's texture, so its colour matches the
					// letter appended below.
					final Sprite ball = new Sprite(nextBallX, CAMERA_HEIGHT - 220, texture);
					ball.setScale(0.5f);
					ballSprites.add(ball);
					scene.getLastChild().attachChild(ball);
					nextBallX += 30;
					enteredSequence += colorCode;
					break;
				case MotionEvent.ACTION_UP:
					// Checked on every release, not only after twelve presses; once a wrong or
					// extra letter is entered, nothing matches until reset clears the entry.
					checkSequence();
					break;
				}

				return true;
			}
		};
		scene.getLastChild().attachChild(button);
		scene.registerTouchArea(button);
	}

	private void checkSequence() {
		// rgbbbrrbgrbb
		if (enteredSequence.toLowerCase().equals("rgbbbrrbgrbb")) {
			levelCompleted();
		}
	}

	@Override
	public Scene onLoadScene() {
		initScene();

		Sprite ballsBackground = new Sprite(0, 0, ballsTexture);
		ballsBackground.setWidth(480);
		ballsBackground.setPosition(0, (CAMERA_HEIGHT - ballsBackground.getHeight()) / 2);
		scene.getLastChild().attachChild(ballsBackground);

		Sprite buttons = new Sprite(0, CAMERA_HEIGHT - 170, buttonsBackground);
		scene.getLastChild().attachChild(buttons);

		/* red */
		addColorButton(redButtonTexture, 80, CAMERA_HEIGHT - 170 + 10, "r");

		/* green */
		addColorButton(greenButtonTexture, 190, CAMERA_HEIGHT - 170 + 10, "g");

		/* blue */
		addColorButton(blueButtonTexture, 300, CAMERA_HEIGHT - 170 + 10, "b");

		Sprite resetButton = new Sprite(0, 0, resetTexture) {
			private void clearSequence() {
				for (Sprite ballSprite : ballSprites) {
					scene.getLastChild().detachChild(ballSprite);
				}
				ballSprites.clear();
				nextBallX = 0;
				enteredSequence = "";
			}

			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {
				if (event.isActionDown()) {
					// clearSequence is handed to post instead of running inside the touch
					// callback.
					post(this::clearSequence);
				}
				return true;
			}
		};
		resetButton.setSize(50, 50);
		// Bottom-left corner with a 30-unit margin; with CAMERA_HEIGHT 800 this gives y = 720.
		resetButton.setPosition(30, CAMERA_HEIGHT - resetButton.getHeight() - 30);
		scene.getLastChild().attachChild(resetButton);
		scene.registerTouchArea(resetButton);

		finishScene();

		return scene;
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();
		ballsTexture = loadTexture(1024, 1024, "gfx/level22-balls.png");
		redButtonTexture = loadTexture(128, 128, "gfx/level22-button-red.png");
		blueButtonTexture = loadTexture(128, 128, "gfx/level22-button-blue.png");
		greenButtonTexture = loadTexture(128, 128, "gfx/level22-button-green.png");
		buttonsBackground = loadTexture(512, 512, "gfx/level22-buttons_bg.png");
		resetTexture = loadTexture(128, 128, "gfx/reset.png");
	}
}
