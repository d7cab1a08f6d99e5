/*
 * Draws a calculator on which the player types digits through invisible touch squares laid over
 * the printed keys. Each tap appends one digit, up to eight, to the shared enteredDigits string,
 * shows it on the LCD-style label and completes the level as soon as the string equals the level's
 * first answer. A separate clear square empties the string and moves the label back to its start
 * position.
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.activity.GameActivity;

public class Level12 extends GameActivity {

	private TextureRegion keypadTexture;
	private Font fontObject;
	private ChangeableText displayLabel;
	/**
	 * Starts empty even though the label shows "0", so the first tap replaces the shown zero
	 * instead of adding to it.
	 */
	private String enteredDigits="";

	private void addKeypadButton(final String digit, float x, float y) {
		Rectangle button= new Rectangle(x, y, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				onKeyPressed(event, digit);
				
				return true;
			}
		};
		button.setColor(1,0,0);
		// Hidden so only the calculator image is seen; the red colour only matters while the
		// square is visible.
		button.setVisible(false);
		scene.getLastChild().attachChild(button);
		scene.registerTouchArea(button);	
	}
	
	private void onKeyPressed(TouchEvent pSceneTouchEvent, final String digit) {
		// Only events for which isActionUp() holds add a digit.
		if (!pSceneTouchEvent.isActionUp()) {
			return;
		}
		
		// Capped at eight digits, the same length the label was created with, so setText never
		// gets more characters than it can hold.
		if (enteredDigits.length()>=8) {
			return;
		}
		
		enteredDigits = enteredDigits + digit;
		displayLabel.setText(enteredDigits);
		// From the second digit on, each digit moves the label 25 units left so the number grows
		// towards the left like a calculator display; after three digits its x is 320 - 25 - 25 =
		// 270.
		if (enteredDigits.length()>1) {
			displayLabel.setPosition(displayLabel.getX()-25, displayLabel.getY());
		}
		// Checked after every digit, so the level completes the moment the typed string exactly
		// matches the first answer, with no confirm key.
		if (enteredDigits.equals(levelInfo.getAnswers().get(0))) {
			levelCompleted();
		}
	}
	
	@Override
	public Scene onLoadScene() {
		initScene();
		scene.getBackground().setColor(244.0f/255.0f, 244.0f/255.0f, 232.0f/255.0f);
		background.setHeight(720.0f);
		background.setPosition(0.0f, CAMERA_HEIGHT-background.getHeight());
		Sprite keypadBackground = new Sprite(0.0f, (CAMERA_HEIGHT-720.0f)/2.0f, keypadTexture);
		scene.getLastChild().attachChild(keypadBackground);
		
		// Vertical offset that centres the 720-unit calculator image in the camera; every key
		// position below is measured from it.
		final float offsetY = (CAMERA_HEIGHT-720.0f)/2.0f;
		
		displayLabel = new ChangeableText(320.0f, offsetY+230.0f, fontObject, "0", 8);
		scene.getLastChild().attachChild(displayLabel);
		
		// Keys form a 3-column grid at x 100, 160 and 220: row y 430 holds 7-9, 490 holds 4-6, 550
		// holds 1-3, and 0 sits alone at 610, each square 50 units wide with 10 between.
		addKeypadButton("1", 100, offsetY+550.0f);
		addKeypadButton("2", 160, offsetY+550.0f);
		addKeypadButton("3", 220, offsetY+550.0f);
		addKeypadButton("4", 100, offsetY+490.0f);
		addKeypadButton("5", 160, offsetY+490.0f);
		addKeypadButton("6", 220, offsetY+490.0f);
		addKeypadButton("7", 100, offsetY+430.0f);
		addKeypadButton("8", 160, offsetY+430.0f);
		addKeypadButton("9", 220, offsetY+430.0f);
		addKeypadButton("0", 100, offsetY+610.0f);
		
		// Reacts to every touch event, not only those where isActionUp() holds. It resets the label x to
		// 320, as at creation.
		Rectangle clearButton = new Rectangle(340.0f, offsetY+430.0f, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
					enteredDigits = "";
					displayLabel.setText(enteredDigits);
					displayLabel.setPosition(320.0f, displayLabel.getY());
				
				return true;
			}
		};
		clearButton.setColor(1,0,0);
		clearButton.setVisible(false);
		scene.getLastChild().attachChild(clearButton);
		scene.registerTouchArea(clearButton);
		
		return scene;
	}
	
	@Override
	public void onLoadResources() {
		super.onLoadResources();
		this.fontObject = loadFont("fonts/LCD-N___.TTF", 48, 0xff000000);		
		this.keypadTexture = loadTexture(1024, 1024, "gfx/level12-calculator.png");
	}
	
}
