/*
 * Runs one puzzle level as an AndEngine activity in which the player types an answer and confirms
 * it with an OK button. The engine calls onLoadEngine, then onLoadResources, then onLoadScene, so
 * the camera is created first and the fonts and texture regions are loaded before the scene reads
 * them. The scene shows a background, a TV picture, three buttons that switch what the TV shows, a
 * title, a subtitle, an OK button and a text-entry view. A correct answer raises
 * Global.current_level and starts the next level's activity; a wrong one shows a dialog.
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

public class Level23 extends BaseExample {
	private Texture mBgTexture;
	protected TextureRegion mBgTextureRegion;
	private Texture mTV3Texture;
	protected TextureRegion mTV3TextureRegion;
	private Texture mTVTexture;
	protected TextureRegion mTVTextureRegion;
	private Texture mBtn1Texture;
	protected TextureRegion mBtn1TextureRegion;
	private Texture mBtn2Texture;
	protected TextureRegion mBtn2TextureRegion;
	private Texture mBtn3Texture;
	protected TextureRegion mBtn3TextureRegion;
	/**
	 * Created only in onLoadScene, and only when the stored progress needs raising.
	 */
	DataHelper dh;

	private Texture mMenuTexture;
	private Texture mFontTexture;
	private Texture mFontTVTexture;
	private Texture mFontSmallTexture;
	protected TiledTextureRegion mMenuOkTextureRegion;
	protected TextureRegion mMenuScoreTextureRegion;
	protected TextureRegion mMenuStartTextureRegion;
	private Font mFont;
	private Font mFontTV;
	private Font mFontSmall;
	protected Scene mMainScene;
	protected MenuScene mMenuScene;
	protected Camera mCamera;
	/**
	 * Passed to showDialog when the typed answer does not match.
	 */
	static final int DIALOG_GAMEOVER_ID = 1;
	/**
	 * String resource id, resolved to text in onLoadScene for the subtitle under the title.
	 */
	public static int subTitle = R.string.level23sub; 

	@Override
	public Engine onLoadEngine() {
		// The camera spans CAMERA_WIDTH by CAMERA_HEIGHT from the origin; RatioResolutionPolicy
		// scales that view to the screen and keeps its aspect ratio.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(
				new EngineOptions(true,
						EngineOptions.ScreenOrientation.PORTRAIT,
						new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		// There are three fonts, each with its own 256x256 glyph texture: a 78px black font for
		// the title, a 78px white font for text on the TV, and a 38px black font for the subtitle.
		// Both the texture and the font must be loaded before any Text uses them.
		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);
		
		this.mFontTVTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontTV = new Font(this.mFontTVTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(this.mFontTVTexture);
		mEngine.getFontManager().loadFont(this.mFontTV);

		this.mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);
		mEngine.getFontManager().loadFont(this.mFontSmall);
		
		// The OK image is cut into two columns and one row at offset (0,200) in the atlas;
		// onLoadScene uses tile 0 as the normal look and tile 1 while pressed.
		this.mMenuTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuOkTextureRegion = TextureRegionFactory
				.createTiledFromAsset(this.mMenuTexture, this,
						"gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		// The 1024x1024 texture holds the background, which onLoadScene stretches to the full
		// camera size.
		this.mBgTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level23-bg.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBgTexture);
		
		this.mTVTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTVTextureRegion = TextureRegionFactory.createFromAsset(this.mTVTexture, this, "gfx/level23-tv.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mTVTexture);
		
		// This second TV image is drawn on top of the first one when the third button is pressed.
		this.mTV3Texture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTV3TextureRegion = TextureRegionFactory.createFromAsset(this.mTV3Texture, this, "gfx/level23-tv3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mTV3Texture);
		
		// The three button images get 64x64 textures each and are scaled up when placed.
		this.mBtn1Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBtn1TextureRegion = TextureRegionFactory.createFromAsset(this.mBtn1Texture, this, "gfx/level23-button1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBtn1Texture);

		this.mBtn2Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBtn2TextureRegion = TextureRegionFactory.createFromAsset(this.mBtn2Texture, this, "gfx/level23-button2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBtn2Texture);
		
		this.mBtn3Texture = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBtn3TextureRegion = TextureRegionFactory.createFromAsset(this.mBtn3Texture, this, "gfx/level23-button3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBtn3Texture);
		
		
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Progress is saved only when this level is past the stored value, so replaying an earlier
		// level never lowers it; with progress 22 and current level 23, 23 is stored, but with
		// progress 25 nothing is written.
		if (Global.current_level > Global.progress)
      	  {
      		  dh = new DataHelper(this);
      		  dh.updateProgress(Global.current_level);
      	  }
		
		// The scene has one layer; getLastChild returns that layer, so every entity below goes
		// into it, and the later an entity is attached, the higher it is drawn.
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
		
		Sprite bg = new Sprite(0, 0, this.mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);
		
		int tvX = 50;
		int tvY = 200;
		
		// tv and tv3 share one spot. tv3 is attached later, so when visible it covers tv.
		// It starts hidden.
		Sprite tv = new Sprite(tvX, tvY, this.mTVTextureRegion);
		this.mMainScene.getLastChild().attachChild(tv);
		
		Sprite tv3 = new Sprite(tvX, tvY, this.mTV3TextureRegion);
		this.mMainScene.getLastChild().attachChild(tv3);
		tv3.setVisible(false);
		
		// Both captions sit at the same point over the TV, so the buttons show at most one of them
		// at a time.
		int textX = 130;
		int textY = 265;
		
		Text text1 = new Text(textX, textY, this.mFontTV, "POF", HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(text1);
		text1.setVisible(false);
		
		Text text2 = new Text(textX, textY, this.mFontTV, "UXP", HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(text2);
		text2.setVisible(false);
		
		int btnX = 375;
		int btnY = 240;
		// Vertical spacing between buttons, which puts them at y = 240, 300 and 360.
		int btnDecalage = 60;
		
		Sprite btn1 = new Sprite(btnX, btnY, this.mBtn1TextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Only ACTION_DOWN changes anything. Returning true for every action still
				// consumes the touch.
				switch(pSceneTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// Each button shows its own item and hides the other two, so switching between
					// buttons never leaves two overlays visible.
					text1.setVisible(true);
					text2.setVisible(false);
					tv3.setVisible(false);
					break;
				}

				return true;
			}	
		};
		// Enlarges the drawn button, and its touch area with it, by half again.
		btn1.setScale(1.5f);
		this.mMainScene.getLastChild().attachChild(btn1);
		this.mMainScene.registerTouchArea(btn1);
		
		Sprite btn2 = new Sprite(btnX, btnDecalage+btnY, this.mBtn2TextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch(pSceneTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					text1.setVisible(false);
					text2.setVisible(true);
					tv3.setVisible(false);
					break;
				}

				return true;
			}	
		};
		btn2.setScale(1.5f);
		this.mMainScene.getLastChild().attachChild(btn2);
		this.mMainScene.registerTouchArea(btn2);
		
		Sprite btn3 = new Sprite(btnX, (btnDecalage*2)+btnY, this.mBtn3TextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch(pSceneTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					text1.setVisible(false);
					text2.setVisible(false);
					// Shows the second TV image over the first; the captions are hidden because
					// they would otherwise be drawn above it.
					tv3.setVisible(true);
					break;
				}

				return true;
			}	
		};
		btn3.setScale(1.5f);
		this.mMainScene.getLastChild().attachChild(btn3);
		this.mMainScene.registerTouchArea(btn3);
		
		// The title text comes from the string id that Utils.getLevelTitle returns for the current
		// level number.
		Text textLeft = new Text(120, 10, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);
		
		Text subText = new Text(190, 100, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);
		
		TiledSprite button = new TiledSprite(140, 620, this.mMenuOkTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The pressed tile appears on touch down, and the answer is checked only on
				// release.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					// The input is lowercased and tested for containment, so case is ignored and
					// any longer text that includes "uisff" is also accepted.
					String password = editText.getText().toString().toLowerCase();
					if(password.contains("uisff")){
						// The level counter is raised before Utils.getClass is called, so the
						// activity started is the one for the next level.
						Level23.this.finish();
						Global.current_level++;
				    	startActivity(new Intent(Level23.this, Utils.getClass(Global.current_level)));
					} else {
						// showDialog is posted to the Android UI thread because this handler runs
						// in the engine's touch handling rather than on that thread.
						Level23.this.runOnUiThread(new Runnable() {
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
		// Binding sends the later MOVE and UP events of a touch to the area that got its DOWN, so
		// the button still gets its release if the finger slides off.
		this.mMainScene.setTouchAreaBindingEnabled(true);
		this.mMainScene.registerTouchArea(button);
		
		// Puts the view returned by editText() over the game surface, filling the parent, so the
		// player can type the answer.
		addContentView(editText(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		return mMainScene;
	}

	@Override
	public void onLoadComplete() {

	}
}
