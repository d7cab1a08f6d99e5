/*
 * Shows one puzzle screen in an AndEngine activity and moves the player to the next level when the
 * answer is right. onLoadEngine sets up a portrait camera, onLoadResources loads fonts and images
 * into the engine, and onLoadScene builds the scene from them. onLoadScene picks one of two
 * screens. If Global.level11 is set, it shows an alternate screen whose button always goes to
 * Level12. Otherwise the button checks the text typed into editText and either starts the next
 * level or shows the game-over dialog. Global.current_level and Global.progress are shared with
 * the other level screens.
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

public class Level4 extends BaseExample {

	static final int DIALOG_GAMEOVER_ID = 1;
	
	/**
	 * String resource ids read through getResources().getString in onLoadScene. subTitleBis is
	 * shown only on the alternate screen chosen by Global.level11.
	 */
	public static int subTitle = R.string.level4sub;	
	public static int subTitleBis = R.string.level4bissub;	
	
	protected Camera mCamera;

	protected Scene mMainScene;
	protected MenuScene mMenuScene;

	protected TiledTextureRegion mMenuOkTextureRegion;

	protected TextureRegion mCircleTextureRegion;
	protected TextureRegion mMenuStartTextureRegion;
	protected TextureRegion mMenuScoreTextureRegion;
	
	/**
	 * Created only when progress needs saving, so it stays null on a replay of an already reached
	 * level.
	 */
	DataHelper dh;
	
	private Texture mFontTexture;
	private Font mFont;
	private Texture mFontSmallTexture;
	private Font mFontSmall;

	private Texture mBgTexture;
	protected TextureRegion mBgTextureRegion;
	
	private Texture mBgTexture2;
	protected TextureRegion mBgTextureRegion2;

	private Texture mMenuTexture;
	private Texture mCircleTexture;
	
	@Override
	public Engine onLoadEngine() {
		// The camera covers CAMERA_WIDTH by CAMERA_HEIGHT from the origin. RatioResolutionPolicy
		// keeps that aspect ratio when scaling to the device, so scene coordinates below are in
		// camera units.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		
		// Each font draws its glyphs into its own 256x256 texture. Both the texture and the font
		// must be registered with the engine's managers before any Text using them is drawn.
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);		
		this.mEngine.getFontManager().loadFont(this.mFont);

		mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);		
		this.mEngine.getFontManager().loadFont(this.mFontSmall);
				
		this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The region is cut at (0,200) of the menu texture as 2 columns by 1 row. Tile 0 is the
		// normal button and tile 1 is the pressed look set by the touch handler below.
		this.mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture, this, "gfx/menu_ok_tiled.png", 0, 200, 2, 1); 
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		this.mBgTexture = new Texture(1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level4-bg.png", 0, 0);
        this.mEngine.getTextureManager().loadTexture(this.mBgTexture);
        
		this.mBgTexture2 = new Texture(1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBgTextureRegion2 = TextureRegionFactory.createFromAsset(this.mBgTexture2, this, "gfx/level4bis-bg.jpg", 0, 0);
        this.mEngine.getTextureManager().loadTexture(this.mBgTexture2);
		
        this.mCircleTexture = new Texture(512,512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mCircleTextureRegion = TextureRegionFactory.createFromAsset(this.mCircleTexture, this, "gfx/level4-cercle.png", 0, 0); 
        this.mEngine.getTextureManager().loadTexture(this.mCircleTexture);
	}	
		
	@Override
	public Scene onLoadScene() {	
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		// Progress is written only when this level is beyond what is stored. With progress 6 and
		// current_level 4 nothing is saved, so replaying an earlier level never lowers it.
		if (Global.current_level > Global.progress) {
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		
		// The scene has a single layer, and getLastChild() returns it. Entities are drawn in the
		// order attached, so the background goes first and the text and button end up on top.
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
		
		// The flag is cleared as soon as it is read, so the alternate screen appears once per
		// setting. The next load of Level4 shows the normal puzzle.
		if (Global.level11) {
			Global.level11 = false;
			Sprite bg = new Sprite(0,0, this.mBgTextureRegion2);
			bg.setWidth(CAMERA_WIDTH);
			bg.setHeight(CAMERA_HEIGHT);
			this.mMainScene.getLastChild().attachChild(bg);

			// The title resource comes from Utils.getLevelTitle(444) instead of current_level.
			final Text textLeft = new Text(96, 10, this.mFont, getResources().getString(Utils.getLevelTitle(444)), HorizontalAlign.LEFT);
			this.mMainScene.getLastChild().attachChild(textLeft);

			final Text subText = new Text(190, 100, this.mFontSmall, getResources().getString(subTitleBis), HorizontalAlign.LEFT);
			this.mMainScene.getLastChild().attachChild(subText);
		
			// No edit field is added on this branch, so the button at y=360 has no answer to
			// check.
			final TiledSprite okButton = new TiledSprite(140, 360, this.mMenuOkTextureRegion) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

					// The release leaves here, so one tap starts one screen. It jumps straight to
					// level 12 rather than to current_level + 1.
					if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_UP) return true;
					Level4.this.finish();
					// Set before the activity starts, so Level12's own onLoadScene sees 12 when it
					// runs its progress check.
					Global.current_level = 12;
					startActivity(new Intent(Level4.this, Level12.class));

					return true;
				}			
			};

			mMainScene.getLastChild().attachChild(okButton);

			// Binding keeps later events of a touch going to the area that got ACTION_DOWN, even
			// if the finger slides off it.
			mMainScene.setTouchAreaBindingEnabled(true);
			mMainScene.registerTouchArea(okButton);
		}
		else {
			Sprite bg = new Sprite(0,0, this.mBgTextureRegion);
			bg.setWidth(CAMERA_WIDTH);
			bg.setHeight(CAMERA_HEIGHT);
			this.mMainScene.getLastChild().attachChild(bg);
	
			Sprite circle = new Sprite(48,150, this.mCircleTextureRegion);
			circle.setWidth(384);
			circle.setHeight(383);
			this.mMainScene.getLastChild().attachChild(circle);
	
			final Text textLeft = new Text(120, 10, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
			this.mMainScene.getLastChild().attachChild(textLeft);
	
			final Text subText = new Text(190, 100, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
			this.mMainScene.getLastChild().attachChild(subText);
		
			final TiledSprite okButton = new TiledSprite(140, 620, this.mMenuOkTextureRegion) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// DOWN shows the pressed tile, and UP restores it and judges the answer. Any
					// other action, such as a move, does nothing, but true is still returned so
					// the event counts as handled.
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
					}
					else
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
		
						// Lower-casing first makes the check case-insensitive, and contains
						// accepts the word anywhere. "An Orange" and "oranges" both pass, while an
						// empty field fails.
						if (editText.getText().toString().toLowerCase().contains("orange")) {
							Level4.this.finish();
							// Incremented before Utils.getClass so that the class looked up is the
							// one for the new level. For example, current_level 4 becomes 5 and
							// that level's class starts.
							Global.current_level++;
							startActivity(new Intent(Level4.this, Utils.getClass(Global.current_level)));
						}
						else {
							// The touch callback runs on the engine's thread, so showDialog is
							// posted to the UI thread, where Android dialogs must be shown.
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

			mMainScene.setTouchAreaBindingEnabled(true);
			mMainScene.registerTouchArea(okButton);
			
			// The view from editText() is laid over the GL scene and fills the parent. It is added
			// only on the normal branch, which is the only one that reads editText.
			addContentView(editText(), new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}
							
		return this.mMainScene;
	}

	/**
	 * Nothing runs after loading; the scene is complete when onLoadScene returns.
	 */
	@Override
	public void onLoadComplete() {

	}
}
