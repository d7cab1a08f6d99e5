/*
 * Runs a keypad puzzle in which the player types digits on a calculator drawn in the background
 * until the display matches a fixed code. Ten invisible digit rectangles pass their digit to
 * buttonAction. buttonAction appends it to the shared numbers string, mirrors that string in
 * calcText and, on a match, calls levelFinish. levelFinish closes this screen and starts the next
 * level. An eleventh invisible rectangle clears the entry and puts the display back at its
 * starting position.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.HorizontalAlign;

public class Level12 extends BaseExample {
	
	public static int subTitle = R.string.level12sub;
	
	protected Camera mCamera;

	protected Scene mMainScene;

	protected MenuScene mMenuScene;

	private Texture mBgTexture;
	private Texture mFontTexture;
	private Texture mFontSmallTexture;
	/**
	 * Texture for the calculator font, which is built from a bundled TTF asset rather than a
	 * system typeface.
	 */
	private Texture mFontCalcTexture;
	
	protected TextureRegion mBgTextureRegion;
		
	private Font mFont;
	private Font mFontSmall;
	private Font mFontCalc;

	DataHelper dh;
	
	/**
	 * Digits entered so far, at most 8. Digit keys and the clear key share it, and calcText always
	 * shows it.
	 */
	private String numbers = "";
	/**
	 * Compared with String.equals, so the leading zero counts and all five characters must be
	 * typed exactly.
	 */
	private String answer = "07734";
	
	private ChangeableText calcText;
	
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}
	
	@Override
	public void onLoadResources() {
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(mFontTexture);
		this.mEngine.getFontManager().loadFont(mFont);
		
		mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(mFontSmallTexture);
		this.mEngine.getFontManager().loadFont(mFontSmall);
		
		mFontCalcTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontCalc = new Font(mFontCalcTexture, Typeface.createFromAsset(this.getAssets(), "fonts/LCD-N___.TTF"), 48, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(mFontCalcTexture);
		this.mEngine.getFontManager().loadFont(mFontCalc);
		
		this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level12-bg.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mBgTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		if(Global.current_level>Global.progress){
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
		
		final Sprite bg = new Sprite(0, 0, mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);
		
		// Starts by showing "0" and reserves room for 8 characters ("12345678".length()). This
		// matches the 8-digit cap in buttonAction, so the text never outgrows its buffer.
		calcText = new ChangeableText(320, 230, mFontCalc, "0", "12345678".length());
		this.mMainScene.getLastChild().attachChild(calcText);
		
		final Text textLeft = new Text(120, 2, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);
		
		final Text subText = new Text(240, 80, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);
		
		// The keys form a grid with a 60-pixel pitch: columns at x 100, 160 and 220, rows at y 430
		// (7 8 9), 490 (4 5 6) and 550 (1 2 3), and 0 alone at y 610 under the 7. Each key is 50
		// by 50, which leaves 10-pixel gaps between keys.
		final Rectangle key7 = new Rectangle(100, 430, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				buttonAction(pSceneTouchEvent, "7");
				return true;
			}
		};
		key7.setColor(1, 0, 0);
		// Hidden so the keys drawn in the background picture show through. The red colour only
		// shows if a key is made visible. Touches are still caught because the rectangle is
		// registered as a touch area below.
		key7.setVisible(false);
		this.mMainScene.getLastChild().attachChild(key7);
		this.mMainScene.registerTouchArea(key7);
		
		final Rectangle key8 = new Rectangle(160, 430, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				buttonAction(pSceneTouchEvent, "8");
				return true;
			}
		};
		key8.setColor(1, 0, 0);
		key8.setVisible(false);
		this.mMainScene.getLastChild().attachChild(key8);
		this.mMainScene.registerTouchArea(key8);
		
		final Rectangle key9 = new Rectangle(220, 430, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				buttonAction(pSceneTouchEvent, "9");
				return true;
			}
		};
		key9.setColor(1, 0, 0);
		key9.setVisible(false);
		this.mMainScene.getLastChild().attachChild(key9);
		this.mMainScene.registerTouchArea(key9);
		
		final Rectangle key4 = new Rectangle(100, 490, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				buttonAction(pSceneTouchEvent, "4");
				return true;
			}
		};
		key4.setColor(1, 0, 0);
		key4.setVisible(false);
		this.mMainScene.getLastChild().attachChild(key4);
		this.mMainScene.registerTouchArea(key4);
		
		final Rectangle key5 = new Rectangle(160, 490, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				buttonAction(pSceneTouchEvent, "5");
				return true;
			}
		};
		key5.setColor(1, 0, 0);
		key5.setVisible(false);
		this.mMainScene.getLastChild().attachChild(key5);
		this.mMainScene.registerTouchArea(key5);
		
		final Rectangle key6 = new Rectangle(220, 490, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				buttonAction(pSceneTouchEvent, "6");
				return true;
			}
		};
		key6.setColor(1, 0, 0);
		key6.setVisible(false);
		this.mMainScene.getLastChild().attachChild(key6);
		this.mMainScene.registerTouchArea(key6);
		
		final Rectangle key1 = new Rectangle(100, 550, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				buttonAction(pSceneTouchEvent, "1");
				return true;
			}
		};
		key1.setColor(1, 0, 0);
		key1.setVisible(false);
		this.mMainScene.getLastChild().attachChild(key1);
		this.mMainScene.registerTouchArea(key1);
		
		final Rectangle key2 = new Rectangle(160, 550, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				buttonAction(pSceneTouchEvent, "2");
				return true;
			}
		};
		key2.setColor(1, 0, 0);
		key2.setVisible(false);
		this.mMainScene.getLastChild().attachChild(key2);
		this.mMainScene.registerTouchArea(key2);
		
		final Rectangle key3 = new Rectangle(220, 550, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				buttonAction(pSceneTouchEvent, "3");
				return true;
			}
		};
		key3.setColor(1, 0, 0);
		key3.setVisible(false);
		this.mMainScene.getLastChild().attachChild(key3);
		this.mMainScene.registerTouchArea(key3);
		
		final Rectangle key0 = new Rectangle(100, 610, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				buttonAction(pSceneTouchEvent, "0");
				return true;
			}
		};
		key0.setColor(1, 0, 0);
		key0.setVisible(false);
		this.mMainScene.getLastChild().attachChild(key0);
		this.mMainScene.registerTouchArea(key0);
		
		// The clear key sits right of the keypad in the top row. Unlike the digit keys, it reacts
		// to every touch action, not just release. It resets x to 320, which undoes every 25-pixel
		// left shift made by buttonAction. After clearing, the display is empty rather than
		// showing the initial "0".
		final Rectangle keyClear = new Rectangle(340, 430, 50, 50) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				numbers = "";
				calcText.setText(numbers);
				calcText.setPosition(320, calcText.getY());
				return true;
			}
		};
		keyClear.setColor(1, 0, 0);
		keyClear.setVisible(false);
		this.mMainScene.getLastChild().attachChild(keyClear);
		this.mMainScene.registerTouchArea(keyClear);
		
		return this.mMainScene;
	}

	@Override
	public void onLoadComplete() {
		
	}
	
	/**
	 * Only ACTION_UP adds a digit, so a press and release counts once while down and move events
	 * are ignored. Once 8 digits are entered, further keys do nothing until clear is pressed.
	 * After the first digit, each new digit moves the display 25 pixels left so it grows leftward
	 * like a calculator: typing 1, 2, 3 puts x at 320, then 295, then 270.
	 */
	private void buttonAction(TouchEvent pSceneTouchEvent, String digit) {
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_UP:
				if(numbers.length()<8){
					numbers += digit;
					calcText.setText(numbers);
					// The answer has five characters, so only the fifth digit can produce a match.
					// If those five are wrong, longer entries can never match and the player must
					// clear.
					if(numbers.equals(answer)) levelFinish();
					else if(numbers.length() > 1){
						calcText.setPosition(calcText.getX()-25, calcText.getY());
					}
				}
				break;
		}
	}
	
	/**
	 * finish() does not return early, so the lines after it still run. The level counter is raised
	 * before Utils.getClass is called so that the following level's activity is chosen: if
	 * current_level is 12, it becomes 13 and that level is started.
	 */
	private void levelFinish(){
		finish();
		Global.current_level++;
		startActivity(new Intent(this, Utils.getClass(Global.current_level)));
	}

}
