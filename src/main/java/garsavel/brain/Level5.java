/*
 * Shows one question screen and advances when the typed answer contains "behind". onLoadEngine
 * sets up a portrait camera, onLoadResources loads two fonts, the OK button and a full-screen
 * image, and onLoadScene lays them out and adds a text field from editText(). On release, the OK
 * button compares editText's text with the answer. A match closes this activity, increments
 * Global.current_level and starts that level's class; a miss shows the game-over dialog.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup.LayoutParams;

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

public class Level5 extends BaseExample {

	static final int DIALOG_GAMEOVER_ID = 1;
	
	/**
	 * String resource id of the subtitle drawn under the title in onLoadScene.
	 */
	public static int subTitle = R.string.level5sub;	
	
	protected Camera mCamera;

	protected Scene mMainScene;
	protected MenuScene mMenuScene;

	protected TiledTextureRegion mMenuOkTextureRegion;

	protected TextureRegion mMenuStartTextureRegion;
	protected TextureRegion mMenuScoreTextureRegion;
	
	/**
	 * Only instantiated when this level is beyond the saved progress; otherwise it stays null.
	 */
	DataHelper dh;
	
	private Texture mFontTexture;
	private Font mFont;
	private Texture mFontSmallTexture;
	private Font mFontSmall;

	private Texture mBgTexture;
	protected TextureRegion mBgTextureRegion;

	private Texture mMenuTexture;
		
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		
		// The 78 and 38 point fonts each get their own 256x256 texture, which is loaded into the
		// texture manager along with the font into the font manager before any Text uses it.
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);		
		this.mEngine.getFontManager().loadFont(this.mFont);

		mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);		
		this.mEngine.getFontManager().loadFont(this.mFontSmall);
				
		this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Two side-by-side tiles starting at (0,200) of the menu texture: index 0 is the normal
		// button, index 1 the pressed one.
		this.mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture, this, "gfx/menu_ok_tiled.png", 0, 200, 2, 1); 
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		this.mBgTexture = new Texture(1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A single image used as the full background. It sits in a 1024x1024 texture and is
		// stretched to the camera size in onLoadScene.
		mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level5-all.jpg", 0, 0);
        this.mEngine.getTextureManager().loadTexture(this.mBgTexture);
	}	
		
	@Override
	public Scene onLoadScene() {	
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		// Saving happens only on first reach. If progress is already 5 or more, replaying this
		// screen writes nothing.
		if (Global.current_level > Global.progress) {
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		
		// One layer; getLastChild() returns it, and the attach order below is the draw order, back
		// to front.
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
				
		Sprite bg = new Sprite(0,0, this.mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);

		final Text textLeft = new Text(120, 10, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);

		final Text subText = new Text(190, 100, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);
	
		final TiledSprite okButton = new TiledSprite(140, 620, this.mMenuOkTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Press shows tile 1, and release shows tile 0 again and checks the answer. Other
				// actions fall through and are still reported as handled.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				}
				else
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					
					// Case-insensitive substring match, so "Behind the door" passes and an empty
					// field fails.
					if (editText.getText().toString().toLowerCase().contains("behind")) {
						Level5.this.finish();
						// The increment comes before Utils.getClass, so the lookup uses the next
						// level's number.
						Global.current_level++;
						startActivity(new Intent(Level5.this, Utils.getClass(Global.current_level)));
					}
					else {
						// Posted to the UI thread because the touch handler runs on the engine's
						// thread, and the dialog must be shown from the UI thread.
						runOnUiThread(new Runnable() {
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

		mMainScene.getLastChild().attachChild(okButton);

		// With binding on, the ACTION_UP of a press that began on the button reaches it even if
		// the finger ends elsewhere, so the tile is reset and the answer checked.
		mMainScene.setTouchAreaBindingEnabled(true);
		mMainScene.registerTouchArea(okButton);
		
		// The view from editText() is added over the GL surface, filling the parent, after the
		// scene is built.
		addContentView(editText(), new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
						
		return this.mMainScene;
	}

	/**
	 * Left empty; all setup is finished in onLoadScene.
	 */
	@Override
	public void onLoadComplete() {

	}
}
