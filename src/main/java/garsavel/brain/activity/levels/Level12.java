package garsavel.brain.activity.levels;

import g.a.a.d.f.c_2;
import g.a.a.g.c.a;
import g.a.a.g.d.f.b;

import garsavel.brain.activity.GameActivity;

public class Level12 extends GameActivity {

	private b keypadTexture;
	private a fontObject;
	private g.a.a.d.j.a displayLabel;
	/**
	 * Starts empty, while the label starts showing "0" until the first key.
	 */
	private String enteredDigits="";

	private void addKeypadButton(final String digit, float x, float y) {
		c_2 button= new c_2(x, y, 50, 50) {
			@Override
			public boolean d(g.a.a.f.a.a event, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				onKeyPressed(event, digit);
				
				return true;
			}
		};
		button.Q(1,0,0);
		button.G(false);
		scene.q().T(button);
		scene.X(button);	
	}
	
	private void onKeyPressed(g.a.a.f.a.a pSceneTouchEvent, final String digit) {
		// Only events for which h() holds add a digit.
		if (!pSceneTouchEvent.h()) {
			return;
		}
		
		// Input stops at 8 digits, the same 8 passed when the label is created.
		if (enteredDigits.length()>=8) {
			return;
		}
		
		enteredDigits = enteredDigits + digit;
		displayLabel.m0(enteredDigits);
		if (enteredDigits.length()>1) {
			displayLabel.D(displayLabel.R()-25, displayLabel.c0());
		}
		// Exact string match against the first solution, so leading zeros count. Once the input
		// stops being a prefix of it, only the clear button lets a win happen.
		if (enteredDigits.equals(levelInfo.getAnswers().get(0))) {
			levelCompleted();
		}
	}
	
	@Override
	public g.a.a.d.g.b c() {
		initScene();
		scene.N().Q(244.0f/255.0f, 244.0f/255.0f, 232.0f/255.0f);
		background.f0(720.0f);
		background.D(0.0f, CAMERA_HEIGHT-background.getHeight());
		g.a.a.d.i.c_2 keypadBackground = new g.a.a.d.i.c_2(0.0f, (CAMERA_HEIGHT-720.0f)/2.0f, keypadTexture);
		scene.q().T(keypadBackground);
		
		// Centres a 720-high layout. Every keypad and label position below is relative to it.
		final float offsetY = (CAMERA_HEIGHT-720.0f)/2.0f;
		
		displayLabel = new g.a.a.d.j.a(320.0f, offsetY+230.0f, fontObject, "0", 8);
		scene.q().T(displayLabel);
		
		// 3x3 grid with 60-unit pitch (50-unit buttons, 10-unit gaps). "0" sits one row below "1".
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
		
		// Reacts to every touch event, not only those where h() holds. It resets the label x to
		// 320, as at creation.
		c_2 clearButton = new c_2(340.0f, offsetY+430.0f, 50, 50) {
			@Override
			public boolean d(g.a.a.f.a.a event, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
					enteredDigits = "";
					displayLabel.m0(enteredDigits);
					displayLabel.D(320.0f, displayLabel.c0());
				
				return true;
			}
		};
		clearButton.Q(1,0,0);
		clearButton.G(false);
		scene.q().T(clearButton);
		scene.X(clearButton);
		
		return scene;
	}
	
	@Override
	public void e() {
		super.e();
		this.fontObject = loadFont("fonts/LCD-N___.TTF", 48, 0xff000000);		
		this.keypadTexture = loadTexture(1024, 1024, "gfx/level12-calculator.png");
	}
	
}
