/*
 * Screen with a full-screen picture, the gameEnd string and an OK button that closes it. AndEngine
 * calls onLoadEngine, onLoadResources and onLoadScene in that order, so the camera and textures
 * exist before the scene builds its sprites from them. All three entities sit on the scene's
 * single layer, and any touch on the button ends the activity.
 */
package garsavel.brain;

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
import org.anddev.andengine.util.HorizontalAlign;

public class GameEnd extends BaseExample {
	/**
	 * These hide the inherited constants with the same 480x720 values, so changing only the ones
	 * in BaseExample leaves this screen unchanged.
	 */
	private static final int CAMERA_WIDTH  = 480;
	private static final int CAMERA_HEIGHT = 720;
	

	protected Camera mCamera;
	protected Scene mMainScene;
	
	private Font mFont;
	private Texture mFontTexture;
	private Texture mBgTexture;
	protected TextureRegion mBgTextureRegion;
	
	protected TiledTextureRegion mMenuOkTextureRegion;
    protected MenuScene mMenuScene;

	private Texture mMenuTexture;
	
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		// Fonts
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold white font at size 26, drawn into its own 256x256 texture; the texture goes to the
		// texture manager and the font to the font manager before any Text uses them.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 26, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		// Menu Textures
		this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The OK button image is cut into 2 columns by 1 row, giving tiles 0 and 1, and is placed
		// at y 200 inside the 512x512 menu texture.
		this.mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture, this, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/game_over.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBgTexture);
		
	}



	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
		
		Sprite bg = new Sprite(0, 0, this.mBgTextureRegion);
		// Stretching the sprite to the camera size makes the background cover the whole 480x720
		// view whatever the image's own size.
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);
		
		Text textLeft = new Text(110, 200, this.mFont, getResources().getString(R.string.gameEnd), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);
		
		TiledSprite button = new TiledSprite(140, 620, this.mMenuOkTextureRegion){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			     // Any touch action, including the first press, ends the activity; unlike the
			     // level buttons, no tile swap happens.
			     finish();
			     return true;
			     
		}
		}; 		   
		this.mMainScene.getLastChild().attachChild(button); 
		
		//Scene - touch
		this.mMainScene.setTouchAreaBindingEnabled(true);
		// Without registering the sprite as a touch area, onAreaTouched would never be called.
		this.mMainScene.registerTouchArea(button);
		 return this.mMainScene;
	}

	@Override
	public void onLoadComplete() {
		
	}

}
