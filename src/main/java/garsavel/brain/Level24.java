/*
 * Runs a puzzle level as an AndEngine activity whose scene holds only a background, a title, a
 * subtitle, an OK button and a text-entry view. onLoadResources loads the fonts and textures that
 * onLoadScene then uses. Opening the level raises the saved progress if needed. Releasing OK
 * compares the typed text with the answer, then either moves to the next level's activity or shows
 * a dialog.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;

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

public class Level24 extends BaseExample {
	private Texture mBgTexture;
	protected TextureRegion mBgTextureRegion;
	DataHelper dh;

	private Texture mMenuTexture;
	private Texture mFontTexture;
	private Texture mFontSmallTexture;
	protected TiledTextureRegion mMenuOkTextureRegion;
	protected TextureRegion mMenuScoreTextureRegion;
	protected TextureRegion mMenuStartTextureRegion;
	private Font mFont;
	private Font mFontSmall;
	protected Scene mMainScene;
	protected MenuScene mMenuScene;
	protected Camera mCamera;
	static final int DIALOG_GAMEOVER_ID = 1;
	/**
	 * String resource id shown as the subtitle under the level title.
	 */
	public static int subTitle = R.string.level24sub; 

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(
				new EngineOptions(true,
						EngineOptions.ScreenOrientation.PORTRAIT,
						new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Both fonts here are white: 78px for the title and 38px for the subtitle. Each has its
		// own glyph texture, which is loaded together with the font.
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);

		this.mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);
		mEngine.getFontManager().loadFont(this.mFontSmall);
		
		this.mMenuTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Two tiles are cut from the OK image: tile 0 is the normal look and tile 1 the pressed
		// look.
		this.mMenuOkTextureRegion = TextureRegionFactory
				.createTiledFromAsset(this.mMenuTexture, this,
						"gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		this.mBgTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level24-bg.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBgTexture);
		
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// The progress store is written only when this level number is greater than the saved
		// progress, so an earlier saved value is never overwritten with a lower one.
		if (Global.current_level > Global.progress)
      	  {
      		  dh = new DataHelper(this);
      		  dh.updateProgress(Global.current_level);
      	  }
		
		// All entities are attached to the scene's single layer and drawn in the order they are
		// attached, so the background goes first.
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
		
		Sprite bg = new Sprite(0, 0, this.mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);
		
		Text textLeft = new Text(120, 2, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);
		
		Text subText = new Text(210, 90, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);
		
		TiledSprite button = new TiledSprite(140, 620, this.mMenuOkTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Touch down only swaps in the pressed tile; release restores the normal tile and
				// runs the check.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					String password = editText.getText().toString().toLowerCase();
					// Matching is done on the lowercased text by containment, so "Neptune" or a
					// sentence that includes the word also passes.
					if(password.contains("neptune")){
						Level24.this.finish();
						// Incrementing before Utils.getClass makes the Intent target the following
						// level.
						Global.current_level++;
				    	startActivity(new Intent(Level24.this, Utils.getClass(Global.current_level)));
					} else {
						// The dialog is shown through runOnUiThread so that it is created on
						// Android's UI thread and not inside the engine's touch handling.
						Level24.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showDialog(DIALOG_GAMEOVER_ID); 
							}
				        });
					}
				}
				return true;
			}
		}; 
		this.mMainScene.getLastChild().attachChild(button);
		// Keeps the UP event tied to the button that received the DOWN, so the answer check still
		// runs if the finger drifts off it.
		this.mMainScene.setTouchAreaBindingEnabled(true);
		this.mMainScene.registerTouchArea(button);
		
		// Adds the text-entry view from editText() over the game surface so the player can type
		// the answer.
		addContentView(editText(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		return mMainScene;
	}

	@Override
	public void onLoadComplete() {

	}
}
