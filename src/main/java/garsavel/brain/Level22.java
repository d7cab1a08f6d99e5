/*
 * Runs a colour-sequence level. Pressing the red, green or blue button drops a half-size copy of
 * it on a row and appends "r", "g" or "b" to a running string, and releasing any of them checks
 * that string against the winning sequence. The fields circles, positionNextCircle and result are
 * shared by all four touch handlers and must stay in step: each press adds one sprite, 30 pixels
 * of offset and one letter, and reset clears all three together. A win advances
 * Global.current_level and starts the next level's activity.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.HorizontalAlign;

public class Level22 extends BaseExample {
	
	static final int DIALOG_GAMEOVER_ID = 1;
	DataHelper dh;
	/**
	 * String resource id for the instruction line under the title.
	 */
	public static int subTitle = R.string.level22sub;
	
	protected Camera mCamera;
	
	private Texture mBgTexture;
	private Font mFont;
	private Texture mFontTexture;
	private Font mFontSmall;
	private Texture mFontSmallTexture;
	protected TextureRegion mBgTextureRegion;
		
	protected Scene mMainScene;
	protected MenuScene mMenuScene;
	
	private Texture mRedTexture;
	protected TextureRegion mRedTextureRegion;
	private Texture mGreenTexture;
	protected TextureRegion mGreenTextureRegion;
	private Texture mBlueTexture;
	protected TextureRegion mBlueTextureRegion;
	private Texture mBarreTexture;
	protected TextureRegion mBarreTextureRegion;
	private Texture mResetTexture;
	protected TextureRegion mResetTextureRegion;
	
	/**
	 * Mini sprites currently on the row, kept so that reset can detach each one.
	 */
	private List<Sprite> circles	 = new ArrayList<Sprite>();
	/**
	 * X of the next mini sprite; it grows by 30 per press, so after 3 presses the 4th lands at
	 * x=90, and after 12 presses the next lands at x=360.
	 */
	private int positionNextCircle = 0;
	/**
	 * One letter per press since the last reset, in press order.
	 */
	private String result = "";

	
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold white 78- and 38-point fonts, each on its own texture, loaded into the engine
		// before any Text uses them.
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(mFontTexture);
		this.mEngine.getFontManager().loadFont(mFont);
		
		mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontSmall = new Font(mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(mFontSmallTexture);
		this.mEngine.getFontManager().loadFont(mFontSmall);
		
		//RED
		mRedTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each colour button gets its own 128x128 texture; the same region is reused later for
		// that colour's mini copies.
		mRedTextureRegion = TextureRegionFactory.createFromAsset(mRedTexture, this, "gfx/level22-button-red.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mRedTexture);
		
		//BLUE
		mBlueTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBlueTextureRegion = TextureRegionFactory.createFromAsset(mBlueTexture, this, "gfx/level22-button-blue.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mBlueTexture);
		
		//GREEN
		mGreenTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGreenTextureRegion = TextureRegionFactory.createFromAsset(mGreenTexture, this, "gfx/level22-button-green.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mGreenTexture);
		
		//BARRE
		mBarreTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The bar image needs the larger 512x512 texture.
		mBarreTextureRegion = TextureRegionFactory.createFromAsset(mBarreTexture, this, "gfx/level22-barre.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mBarreTexture);
		
		//RESET
		mResetTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The reset button image, loaded like the colour buttons.
		mResetTextureRegion = TextureRegionFactory.createFromAsset(mResetTexture, this, "gfx/level22-reset.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mResetTexture);
		
		//BG
		mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBgTextureRegion = TextureRegionFactory.createFromAsset(mBgTexture, this, "gfx/level22-bg.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mBgTexture);

	}

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		// Save the level
		if (Global.current_level > Global.progress){
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		
		// One layer: getLastChild() returns it, and attach order is draw order.
		mMainScene = new Scene(1);
		mMainScene.setBackground(new ColorBackground(0, 0, 0));
		
		Sprite bg = new Sprite(0,0, mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		mMainScene.getLastChild().attachChild(bg);
		
		// Create level title
		Text textLeft = new Text(120, 2, mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		mMainScene.getLastChild().attachChild(textLeft);
		
		// Description
		Text subText = new Text(90, 90, mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		mMainScene.getLastChild().attachChild(subText);
		
		
		// Barre
		Sprite barre = new Sprite(0,560, mBarreTextureRegion);
		// Attached before the buttons, so the bar at y=560 is drawn behind the buttons at y=570.
		mMainScene.getLastChild().attachChild(barre);
		
		
		// SPRITE RED
		Sprite red = new Sprite(50,570, mRedTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The copy reuses the button's region, sits at y=520 above the bar, and is
					// drawn at half scale.
					Sprite circle = new Sprite(positionNextCircle,520, mRedTextureRegion);
					circle.setScale(0.5f);
					circles.add(circle);
					mMainScene.getLastChild().attachChild(circle);
					positionNextCircle += 30;
					// The offset and the letter change together with the list, keeping sprite
					// count, position and string length in step.
					result += "r";
					break;
					
				case TouchEvent.ACTION_UP:
					// Each release runs the check, so the sequence is tested after every press,
					// not only at the end.
					win();
					break;
				}
				return true;
			}
		};
		mMainScene.getLastChild().attachChild(red);
		mMainScene.registerTouchArea(red);
		
		// SPRITE GREEN
		Sprite green = new Sprite(150,570, mGreenTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Sprite circle = new Sprite(positionNextCircle,520, mGreenTextureRegion);
					circle.setScale(0.5f);
					circles.add(circle);
					mMainScene.getLastChild().attachChild(circle);
					positionNextCircle += 30;
					// Same steps as red, but with the green region and "g".
					result += "g";
					break;
					
				case TouchEvent.ACTION_UP:
					win();
					break;
				}
				
				
				return true;
			}
		};
		mMainScene.getLastChild().attachChild(green);
		mMainScene.registerTouchArea(green);
		
		// SPRITE BLUE
		Sprite blue = new Sprite(250,570, mBlueTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Sprite circle = new Sprite(positionNextCircle,520, mBlueTextureRegion);
					circle.setScale(0.5f);
					circles.add(circle);
					mMainScene.getLastChild().attachChild(circle);
					positionNextCircle += 30;
					// Same steps as red, but with the blue region and "b".
					result += "b";
					break;
					
				case TouchEvent.ACTION_UP:
					win();
					break;
				}
				
				
				return true;
			}
		};
		mMainScene.getLastChild().attachChild(blue);
		mMainScene.registerTouchArea(blue);
		
		// RESET
		Sprite reset = new Sprite(350,570, mResetTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Only ACTION_DOWN resets; the release is consumed without calling win().
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					
					// Runs on the engine's update thread through runOnUpdateThread so the layer is
					// not changed while the engine is updating or drawing it; clearing the list,
					// the offset and the string in the same step makes the next press start at x=0
					// with an empty string.
					runOnUpdateThread(new Runnable() {

					    @Override
					    public void run() {
					       	for (Sprite circle:circles){
								mMainScene.getLastChild().detachChild(circle);
							}
					       	circles.clear();
							positionNextCircle = 0;
							result = "";
					    }
					});
					break;
				}
				return true;
			}
		};
		mMainScene.getLastChild().attachChild(reset);
		mMainScene.registerTouchArea(reset);
		
		
		// Binding keeps each gesture on the button where it began, so a release always reaches the
		// same handler as its press.
		mMainScene.setTouchAreaBindingEnabled(true);
		
		return mMainScene;
	
	}

	@Override
	public void onLoadComplete() {
		
	}

	
	private void win(){
		
		// Exact match, so extra letters block the win until reset: the twelve letters in order win
		// on the twelfth release, while a wrong letter anywhere keeps result unequal for every
		// later press.
		if (result.toLowerCase().equals("rgbbbrrbgrbb")) {
			// LEVEL WON
			finish();
			// finish() only schedules the close, so the counter still rises before Utils.getClass
			// picks the next class; a non-match does nothing, leaving the player to keep pressing
			// or to reset.
			Global.current_level++;
			startActivity(new Intent(this, Utils.getClass(Global.current_level)));
		}
	}
	
}
