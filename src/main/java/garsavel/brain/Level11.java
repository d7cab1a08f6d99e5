/*
 * Shows a static level screen with a background picture, the level title and a subtitle, and
 * registers no touch areas, so it takes no input of its own. AndEngine calls onLoadEngine,
 * onLoadResources and onLoadScene in turn, so the camera, fonts and background texture exist
 * before the scene is built from them. Building the scene also saves progress when the current
 * level is ahead of the stored progress, and sets the shared Global.level11 flag.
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
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.HorizontalAlign;

public class Level11 extends BaseExample {
	
	/**
	 * String resource id of the subtitle drawn under the title; being static, it can be read
	 * without an instance of the level.
	 */
	public static int subTitle = R.string.level11sub;
	
	protected Camera mCamera;

	protected Scene mMainScene;

	protected MenuScene mMenuScene;

	private Texture mBgTexture;
	private Texture mFontTexture;
	private Texture mFontSmallTexture;
	
	protected TextureRegion mBgTextureRegion;
		
	private Font mFont;
	private Font mFontSmall;
	
	/**
	 * Created only when progress has to be written, so it stays null when an already reached level
	 * is replayed.
	 */
	DataHelper dh;
	
	@Override
	public Engine onLoadEngine() {
		// The camera covers the full CAMERA_WIDTH by CAMERA_HEIGHT area from the origin, and
		// RatioResolutionPolicy keeps that aspect ratio on any screen.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}
	
	@Override
	public void onLoadResources() {
		// Each font needs its own texture for its glyphs, and both the texture and the font must
		// be loaded through the engine managers before a Text can draw with them.
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(mFontTexture);
		this.mEngine.getFontManager().loadFont(mFont);
		
		mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(mFontSmallTexture);
		this.mEngine.getFontManager().loadFont(mFontSmall);
		
		// The background asset is placed at texture position (0,0) and has to fit inside this 1024
		// by 1024 texture.
		this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level11-bg.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mBgTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// The greater-than test means replaying an earlier level never lowers the saved progress.
		if(Global.current_level>Global.progress){
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		Global.level11 = true;
		// A one-layer scene; getLastChild returns that layer, and attach order is draw order, so
		// the background goes first and the texts are drawn over it.
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
		
		final Sprite bg = new Sprite(0, 0, mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);
		
		// The title text comes from the resource id that Utils.getLevelTitle picks for the current
		// level.
		final Text textLeft = new Text(120, 2, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);
		
		final Text subText = new Text(190, 78, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);
		
		return this.mMainScene;
	}

	@Override
	public void onLoadComplete() {
		
	}

}
