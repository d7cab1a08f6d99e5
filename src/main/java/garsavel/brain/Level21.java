/*
 * Runs a level screen that records progress, draws a background, a white title and subtitle, and a
 * two-state OK button in an AndEngine scene, then lays an answer field over it as an Android view.
 * The engine calls onLoadEngine, onLoadResources and onLoadScene in that order, so the textures
 * and fonts exist before the scene uses them. Releasing the OK button checks the typed text for
 * "axe". A match advances Global.current_level and opens the activity that Utils.getClass gives
 * for it; otherwise the game-over dialog is shown.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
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
import org.anddev.andengine.util.HorizontalAlign;

public class Level21 extends BaseExample {
	
	/**
	 * Dialog id passed to showDialog when the answer fails the check.
	 */
	static final int DIALOG_GAMEOVER_ID = 1;
	DataHelper dh;
	/**
	 * String resource id for the subtitle drawn under the title.
	 */
	public static int subTitle = R.string.level21sub;
	
	protected Camera mCamera;
	
	private Texture mBgTexture;
	private Font mFont;
	private Texture mFontTexture;
	private Font mFontSmall;
	private Texture mFontSmallTexture;
	private Texture mMenuTexture;
	protected TextureRegion mBgTextureRegion;
	protected TextureRegion mMenuScoreTextureRegion;
	protected TextureRegion mMenuStartTextureRegion;
	protected TiledTextureRegion mMenuOkTextureRegion;
		
	protected Scene mMainScene;
	protected MenuScene mMenuScene;
	
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full-screen portrait engine; the ratio policy keeps the camera's aspect, so all
		// positions below are camera coordinates.
		return new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold 78-point white title font on its own 256x256 texture; texture and font are both
		// loaded into the engine before any Text uses them.
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(mFontTexture);
		this.mEngine.getFontManager().loadFont(mFont);
		
		mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontSmall = new Font(mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(mFontSmallTexture);
		this.mEngine.getFontManager().loadFont(mFontSmall);
		
		mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Two tiles side by side from offset (0, 200): tile 0 is the resting face, tile 1 the one
		// shown while pressed.
		this.mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture, this, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Background in a 1024x1024 texture, stretched to the camera size when placed.
		mBgTextureRegion = TextureRegionFactory.createFromAsset(mBgTexture, this, "gfx/level21-bg.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mBgTexture);

	}

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		// Save the level
		if (Global.current_level > Global.progress){
			// Saves only when this level is past the stored progress, so revisiting an older level
			// never moves progress back.
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		
		// One layer: getLastChild() returns it, and attach order is draw order, so the background
		// goes first.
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
		Text subText = new Text(210, 90, mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		mMainScene.getLastChild().attachChild(subText);
		
		
		/* OK BUTTON */
		TiledSprite button = new TiledSprite(140, 620, mMenuOkTextureRegion){
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					// Pressed tile on down, resting tile on release; returning true reports each
					// action as handled.
					setCurrentTileIndex(1);		
				}else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					setCurrentTileIndex(0);
					
					// Lower-cased substring test, so any answer containing the letters axe wins:
					// "Axe" passes, and so does "Taxes", since "taxes" contains "axe".
					if (editText.getText().toString().toLowerCase().contains("axe")) {
						// LEVEL WON
						finish();
						// finish() only schedules the close, so the counter still rises before
						// Utils.getClass picks the next level's class.
						Global.current_level++;
						startActivity(new Intent(Level21.this, Utils.getClass(Global.current_level)));
					} else {
						// Posted to the UI thread so showDialog runs where Android dialogs are
						// built, whichever thread delivers the touch.
						runOnUiThread(new Runnable() {
							public void run() {
							showDialog(DIALOG_GAMEOVER_ID);
							}
						});
					}
				}
				
				return true;
			};
		};
		
		mMainScene.getLastChild().attachChild(button);
		// Binding keeps a touch that began on the button delivering its release there;
		// registration is what lets the button receive touches at all.
		mMainScene.setTouchAreaBindingEnabled(true);
		mMainScene.registerTouchArea(button);
		
		// The answer field is added over the engine's view, and the OK handler reads its text.
		addContentView(editText(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		return mMainScene;
	
	}

	@Override
	public void onLoadComplete() {
		
	}
	
}
