/*
 * Runs a text-answer level as an AndEngine activity. onLoadEngine sets up a fixed portrait camera.
 * onLoadResources loads two fonts, a two-tile OK button and the background into textures.
 * onLoadScene records progress, builds a one-layer scene and lays an Android view from editText()
 * over it. The engine calls these in that order, so the scene relies on every texture and font
 * being loaded already. Releasing the button checks the typed answer: a match finishes this
 * activity and opens the next level's class, and anything else shows the game-over dialog.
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

public class Level7 extends BaseExample {
	/**
	 * Set only when this level raises the stored progress; otherwise it stays null.
	 */
	DataHelper dh;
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
	
	/**
	 * Id passed to showDialog when the typed answer does not match.
	 */
	static final int DIALOG_GAMEOVER_ID = 1;
		
	/**
	 * String resource for the line under the title; being static and public, it can be read
	 * without an instance.
	 */
	public static int subTitle = R.string.level7sub;
	
	@Override
	public Engine onLoadEngine() {
		// The camera spans exactly CAMERA_WIDTH by CAMERA_HEIGHT, so every position below is in
		// that fixed space, and RatioResolutionPolicy scales it to the screen while keeping the
		// aspect ratio.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {		
		// Each font gets its own 256x256 texture, and both the texture and the font must be loaded
		// through their managers before a Text can draw with them.
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);
		
		this.mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);
		mEngine.getFontManager().loadFont(this.mFontSmall);
		
		this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Cuts the image at (0, 200) of the atlas into 2 columns by 1 row, giving tile 0 and tile
		// 1, which the touch handler switches between.
		this.mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture, this, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		// The background uses a 1024x1024 atlas; onLoadScene stretches its sprite to the camera
		// size.
		this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level7-bg.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBgTexture);
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		// Progress is written only when this level is beyond the stored one. With progress 6 and
		// current level 7, 7 goes to updateProgress; replaying level 5 with progress 7 writes
		// nothing.
		if(Global.current_level>Global.progress){
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		
		// One layer, which getLastChild() returns below; children draw in attach order, so the
		// background is attached first to stay behind the text and the button.
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
		
		final Sprite bg = new Sprite(0, 0, mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);
		
		// The title resource is looked up from the current level number rather than fixed to this
		// class.
		Text textLeft = new Text(120, 10, mFont, this.getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);
		Text textLeftSub = new Text(160, 100, this.mFontSmall, this.getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeftSub);
		
		final TiledSprite button = new TiledSprite(140, 620, this.mMenuOkTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Press shows tile 1. The answer is checked only on release, so one tap runs the
				// check once.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					// Restores tile 0. The answer is then lower-cased before the test, so "Touch"
					// or "TOUCH me" pass and an empty field fails.
					this.setCurrentTileIndex(0);
					// the answer typed into the text field must contain "touch"
					if(editText.getText().toString().toLowerCase().contains("touch")){
						// finish() closes this activity, and the counter is raised before getClass
						// so the Intent targets the following level; for example, 7 becomes 8 and
						// level 8's class starts.
						finish();
						Global.current_level++;
						startActivity(new Intent(Level7.this, Utils.getClass(Global.current_level)));
					}else{
						// showDialog is posted to the Android UI thread with runOnUiThread instead
						// of being called straight from the engine's touch callback.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								showDialog(DIALOG_GAMEOVER_ID);
							}
						});
						
					}				
				}


				// Every action, including ones that change nothing, is reported as handled.
				return true;
			}
		};
		this.mMainScene.getLastChild().attachChild(button);
		
		// Binding keeps the move and up events on the area that got the down, so the release
		// reaches this button even if the finger drifts.
		this.mMainScene.setTouchAreaBindingEnabled(true);
		this.mMainScene.registerTouchArea(button);
		
		// Adds the view returned by editText() on top of the engine view, sized to fill its
		// parent.
		this.addContentView(editText(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		return this.mMainScene;
	}
	
}
