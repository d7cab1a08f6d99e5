/*
 * Runs a level whose OK button works only while the device is held upside down. onLoadResources
 * loads the fonts, the two-tile button and the background, and also subscribes this activity to
 * the accelerometer. onLoadScene records progress and builds the scene with the button rotated and
 * hidden. Each accelerometer reading then sets the shared buttonActive flag and the button's
 * visibility together. The touch handler acts only while that flag is set, and a release opens the
 * next level's class.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.util.HorizontalAlign;

public class Level8 extends BaseExample implements IAccelerometerListener {
	
	protected Camera mCamera;
	private Texture mFontTexture;
	private Font mFont;
	private Texture mFontSmallTexture;
	private Font mFontSmall;
	protected Scene mMainScene;
	protected MenuScene mMenuScene;
	protected TextureRegion mMenuScoreTextureRegion;
	protected TextureRegion mMenuStartTextureRegion;
	protected TiledTextureRegion mMenuOkTextureRegion;
	private Texture mMenuTexture;
	protected TextureRegion mBgTextureRegion;
	private Texture mBgTexture;
	
	static final int DIALOG_GAMEOVER_ID = 1;
	/**
	 * Set only when this level raises the stored progress; otherwise it stays null.
	 */
	DataHelper dh;
	
	/**
	 * String resource for the line under the title, readable without an instance.
	 */
	public static int subTitle = R.string.level8sub;
	/**
	 * Kept as a field so onAccelerometerChanged can show and hide the sprite that onLoadScene
	 * creates.
	 */
	private TiledSprite button;
	/**
	 * Written by the accelerometer callback and read by the touch handler. It starts false, so the
	 * button does nothing until a reading with negative Y arrives.
	 */
	private boolean buttonActive = false;
	
	@Override
	public Engine onLoadEngine() {
		// A fixed CAMERA_WIDTH by CAMERA_HEIGHT portrait space, scaled to the screen with its
		// aspect ratio kept.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {		
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);
		
		this.mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);
		mEngine.getFontManager().loadFont(this.mFontSmall);
		
		this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Two columns by one row from (0, 200) give tile 0 and tile 1 for the normal and pressed
		// looks the handler switches between.
		this.mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture, this, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level8-bg.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBgTexture);
		
		// Registers this activity as the IAccelerometerListener, so onAccelerometerChanged begins
		// receiving readings.
		this.enableAccelerometerSensor(this);
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		// Stores progress only when this level passes it; for example, progress 7 at level 8
		// passes 8, while replaying an earlier level writes nothing.
		if(Global.current_level>Global.progress){
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		
		// Single layer; attach order is draw order, so the background goes first.
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
		
		final Sprite bg = new Sprite(0, 0, mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);				
		
		Text textLeft = new Text(120, 10, mFont, this.getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);
		Text textLeftSub = new Text(190, 100, this.mFontSmall, this.getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeftSub);
		
		// Every action is ignored unless buttonActive is true. When it is true, press shows tile
		// 1, and release shows tile 0 and moves on.
		button = new TiledSprite(140, 620, this.mMenuOkTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(buttonActive){
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						this.setCurrentTileIndex(1);
					} else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
						this.setCurrentTileIndex(0);
						finish();
						// The counter is raised before getClass so the Intent names the following
						// level; for example, 8 becomes 9.
						Global.current_level++;
						startActivity(new Intent(Level8.this, Utils.getClass(Global.current_level)));
					}				
				}


				// Touches are reported as handled even while the button is inactive.
				return true;
			}
		};
		// Turned 180 degrees so it reads the right way up when the device is inverted, and hidden
		// until a reading says so.
		button.setRotation(180);
		button.setVisible(false);
		this.mMainScene.getLastChild().attachChild(button);
		
		// Binding sends the later events of a touch to the area that took the down.
		this.mMainScene.setTouchAreaBindingEnabled(true);
		this.mMainScene.registerTouchArea(button);
		
		return this.mMainScene;
	}

	
	// the button only shows and reacts while the device is held upside down
	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		// Negative Y counts as inverted: Y = -9.8 activates and shows the button, Y = 9.8 hides
		// it, and exactly 0 counts as upright. The flag and the visibility always change together
		// here, so the button cannot act while it is hidden.
		if(pAccelerometerData.getY()<0){
			buttonActive = true;
			button.setVisible(true);
		}else{
			buttonActive = false;
			button.setVisible(false);
		}
	}

}
