/*
 * Runs one puzzle level in the AndEngine game loop: it shows a background, a title, a subtitle,
 * seven pictures the player can drag, and an OK button. onLoadEngine sets up a portrait camera,
 * onLoadResources loads every texture and font into the engine, and onLoadScene builds the scene
 * from those regions, so it must run after the other two. The scene is wired to the text held by
 * editText. Pressing OK checks whether that text contains "liberty"; if it does, the level is
 * advanced and the next level's activity is started, otherwise a dialog is shown.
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

public class Level18 extends BaseExample {

	/**
	 * Id passed to showDialog when the typed answer is wrong.
	 */
	static final int DIALOG_GAMEOVER_ID = 1;

	/**
	 * Each Texture here backs exactly one region or font and is handed to the engine's texture
	 * manager in onLoadResources.
	 */
	private Texture mFontTexture;
	private Texture mFontSmallTexture;
	private Font mFont;
	private Font mFontSmall;
	private Texture mMenuTexture;
	private Texture mBgTexture;
	private Texture mBlankTexture;
	private Texture mDiceTexture;
	private Texture mEbonyTexture;
	private Texture mJetTexture;
	private Texture mPresentTexture;
	private Texture mUtopiaTexture;
	private Texture mXylophoneTexture;

	/**
	 * Shared with the drag handlers, which read its width and height to keep sprites on screen.
	 */
	protected Camera mCamera;
	protected Scene mMainScene;
	protected MenuScene mMenuScene;
	protected TiledTextureRegion mMenuOkTextureRegion;   
	protected TextureRegion mMenuStartTextureRegion;
	protected TextureRegion mMenuScoreTextureRegion;
	protected TextureRegion mBgTextureRegion;
	protected TextureRegion mBlankTextureRegion;
	protected TextureRegion mDiceTextureRegion;
	protected TextureRegion mEbonyTextureRegion;
	protected TextureRegion mJetTextureRegion;
	protected TextureRegion mPresentTextureRegion;
	protected TextureRegion mUtopiaTextureRegion;
	protected TextureRegion mXylophoneTextureRegion;
	
	/**
	 * Resource id of the subtitle string drawn under the title in onLoadScene.
	 */
	public static int subTitle = R.string.level18sub;
	
	/**
	 * Created only when this level is newer than the stored progress, so it stays null on a
	 * replay.
	 */
	DataHelper dh;

	@Override
	@SuppressWarnings("deprecation")
	public Engine onLoadEngine() {
		// The camera spans the fixed CAMERA_WIDTH by CAMERA_HEIGHT world that every sprite
		// position in this class is given in.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The first argument requests full screen; RatioResolutionPolicy scales the view to the
		// screen while keeping the camera's aspect ratio.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onLoadResources() {
		// Fonts
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Large bold antialiased white font at size 78, used for the level title.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.WHITE);
		// Both the texture and the font must be loaded, or the text renders without glyphs.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		this.mFontSmallTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Smaller size 38 font with the same style, used for the subtitle.
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);
		this.mEngine.getFontManager().loadFont(this.mFontSmall);

		// Menus
		this.mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The OK image is cut into 2 columns by 1 row of tiles placed at y=200 in the menu
		// texture; tile 0 is shown normally and tile 1 while the button is held.
		this.mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture,
				this, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		// Backgrounds
		this.mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The background gets its own 1024 by 1024 texture because the image is stretched to fill
		// the camera in onLoadScene.
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/level18-bg.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBgTexture);

		// Pictures
		this.mBlankTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Picture textures are 128 or 256 square, so each asset has to fit within the texture it
		// is placed in at (0, 0).
		this.mBlankTextureRegion = TextureRegionFactory.createFromAsset(this.mBlankTexture, this, "gfx/level18-blank.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBlankTexture);

		this.mDiceTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mDiceTextureRegion = TextureRegionFactory.createFromAsset(this.mDiceTexture, this, "gfx/level18-dice.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mDiceTexture);

		this.mEbonyTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mEbonyTextureRegion = TextureRegionFactory.createFromAsset(this.mEbonyTexture, this, "gfx/level18-ebony.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mEbonyTexture);

		this.mJetTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mJetTextureRegion = TextureRegionFactory.createFromAsset(this.mJetTexture, this, "gfx/level18-jet.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mJetTexture);

		this.mPresentTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPresentTextureRegion = TextureRegionFactory.createFromAsset(this.mPresentTexture, this, "gfx/level18-present.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mPresentTexture);

		this.mUtopiaTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mUtopiaTextureRegion = TextureRegionFactory.createFromAsset(this.mUtopiaTexture, this, "gfx/level18-utopia.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mUtopiaTexture);

		this.mXylophoneTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mXylophoneTextureRegion = TextureRegionFactory.createFromAsset(this.mXylophoneTexture, this, "gfx/level18-xylophone.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mXylophoneTexture);
	}

	
	@SuppressWarnings("deprecation")
	@Override
	public Scene onLoadScene() {
		// Logs frame rate through the engine's update loop.
		mEngine.registerUpdateHandler(new FPSLogger());
		
		// Progress is saved only when the player reaches a level beyond the stored progress, so
		// replaying an earlier level never lowers it.
		if (Global.current_level > Global.progress ) {
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		
		// Backgrounds
		this.mMainScene = new Scene(1);
		// Scene(1) has a single layer; getLastChild below always returns that layer, so attach
		// order decides draw order.
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
		// Touches reach the front-most touch area first, so a picture drawn over another, or over
		// the button, receives the touch.
		this.mMainScene.setOnAreaTouchTraversalFrontToBack();

		final Sprite bg = new Sprite(0, 0, this.mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		// Attached first, so everything attached later is drawn above it.
		mMainScene.getLastChild().attachChild(bg);
	
		// Draggable sprites, kept inside the camera bounds
		final Sprite blank = new Sprite(240, 360, this.mBlankTextureRegion){
			// Moves the sprite so its centre follows the finger and then clamps its top-left
			// corner to the camera. Example: a sprite 100 wide touched at x=20 gives sx=20-50=-30,
			// clamped to 0; touched at camera width minus 10 gives width-60, which is above
			// width-100 and is set to width-100. Returning true consumes the event. The six
			// sprites below repeat this handler unchanged.
			@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                float sx = pSceneTouchEvent.getX() - this.getWidth() / 2;
	                float sy = pSceneTouchEvent.getY() - this.getHeight() / 2;
	                // The right and bottom limits are checked before the zero limits, so a sprite
	                // larger than the camera ends up at 0.
	                if(sx >= mCamera.getWidth()-this.getWidth()) sx = mCamera.getWidth()-this.getWidth();
	                if(sx <= 0) sx = 0;
	                if(sy >= mCamera.getHeight()-this.getHeight()) sy = mCamera.getHeight()-this.getHeight();
	                if(sy <= 0) sy = 0;
	                this.setPosition(sx, sy);

	                return true;
	        }
		};

		
		final Sprite dice = new Sprite(380, 470, this.mDiceTextureRegion){
			@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                float sx = pSceneTouchEvent.getX() - this.getWidth() / 2;
	                float sy = pSceneTouchEvent.getY() - this.getHeight() / 2;
	                if(sx >= mCamera.getWidth()-this.getWidth()) sx = mCamera.getWidth()-this.getWidth();
	                if(sx <= 0) sx = 0;
	                if(sy >= mCamera.getHeight()-this.getHeight()) sy = mCamera.getHeight()-this.getHeight();
	                if(sy <= 0) sy = 0;
	                this.setPosition(sx, sy);

	                return true;
	        }
		};
		
		final Sprite ebony = new Sprite(310, 150, this.mEbonyTextureRegion){
			@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                float sx = pSceneTouchEvent.getX() - this.getWidth() / 2;
	                float sy = pSceneTouchEvent.getY() - this.getHeight() / 2;
	                if(sx >= mCamera.getWidth()-this.getWidth()) sx = mCamera.getWidth()-this.getWidth();
	                if(sx <= 0) sx = 0;
	                if(sy >= mCamera.getHeight()-this.getHeight()) sy = mCamera.getHeight()-this.getHeight();
	                if(sy <= 0) sy = 0;
	                this.setPosition(sx, sy);

	                return true;
	        }
		};
		
		final Sprite jet = new Sprite(360, 320, this.mJetTextureRegion){
			@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                float sx = pSceneTouchEvent.getX() - this.getWidth() / 2;
	                float sy = pSceneTouchEvent.getY() - this.getHeight() / 2;
	                if(sx >= mCamera.getWidth()-this.getWidth()) sx = mCamera.getWidth()-this.getWidth();
	                if(sx <= 0) sx = 0;
	                if(sy >= mCamera.getHeight()-this.getHeight()) sy = mCamera.getHeight()-this.getHeight();
	                if(sy <= 0) sy = 0;
	                this.setPosition(sx, sy);

	                return true;
	        }
		};
		
		final Sprite present = new Sprite(10, 180, this.mPresentTextureRegion){
			@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                float sx = pSceneTouchEvent.getX() - this.getWidth() / 2;
	                float sy = pSceneTouchEvent.getY() - this.getHeight() / 2;
	                if(sx >= mCamera.getWidth()-this.getWidth()) sx = mCamera.getWidth()-this.getWidth();
	                if(sx <= 0) sx = 0;
	                if(sy >= mCamera.getHeight()-this.getHeight()) sy = mCamera.getHeight()-this.getHeight();
	                if(sy <= 0) sy = 0;
	                this.setPosition(sx, sy);

	                return true;
	        }
		};
		
		final Sprite utopia = new Sprite(30, 400, this.mUtopiaTextureRegion){
			@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                float sx = pSceneTouchEvent.getX() - this.getWidth() / 2;
	                float sy = pSceneTouchEvent.getY() - this.getHeight() / 2;
	                if(sx >= mCamera.getWidth()-this.getWidth()) sx = mCamera.getWidth()-this.getWidth();
	                if(sx <= 0) sx = 0;
	                if(sy >= mCamera.getHeight()-this.getHeight()) sy = mCamera.getHeight()-this.getHeight();
	                if(sy <= 0) sy = 0;
	                this.setPosition(sx, sy);

	                return true;
	        }
		};
		
		final Sprite xylophone = new Sprite(180, 230, this.mXylophoneTextureRegion){
			@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                float sx = pSceneTouchEvent.getX() - this.getWidth() / 2;
	                float sy = pSceneTouchEvent.getY() - this.getHeight() / 2;
	                if(sx >= mCamera.getWidth()-this.getWidth()) sx = mCamera.getWidth()-this.getWidth();
	                if(sx <= 0) sx = 0;
	                if(sy >= mCamera.getHeight()-this.getHeight()) sy = mCamera.getHeight()-this.getHeight();
	                if(sy <= 0) sy = 0;
	                this.setPosition(sx, sy);

	                return true;
	        }
		};
		
	
		
		// Title string is looked up from the current level number, so Global.current_level must be
		// set before this scene loads.
		final Text textLeft = new Text(120, 20, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);

		final Text subText = new Text(240, 110, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);

		// Unlike the pictures, the button is not moved by touches; it only reacts to press and
		// release.
		final TiledSprite startButton = new TiledSprite(140, 620, this.mMenuOkTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Down shows the pressed tile; only the release triggers the answer check, so a
				// press alone does nothing.
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				} else 
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);

					// Matching is case-insensitive and by substring: "Statue of LIBERTY" passes as
					// well as "liberty".
					if (editText.getText().toString().toLowerCase().contains("liberty"))  {
						// The level number is incremented before getClass so the activity started
						// is the next level's, not this one.
						finish();
						Global.current_level++;
						startActivity(new Intent(Level18.this, Utils.getClass(Global.current_level)));
					}
					else runOnUiThread(new Runnable(){
						public void run(){
							showDialog(DIALOG_GAMEOVER_ID);
						}});
				}
				return true;
			}
		};
		// The button is attached before the pictures, so a picture dragged over it is drawn on top
		// and, with front-to-back traversal, takes the touch.
		this.mMainScene.getLastChild().attachChild(startButton);
		
		this.mMainScene.getLastChild().attachChild(blank);
		this.mMainScene.getLastChild().attachChild(dice);
		this.mMainScene.getLastChild().attachChild(ebony);
		this.mMainScene.getLastChild().attachChild(jet);
		this.mMainScene.getLastChild().attachChild(present);
		this.mMainScene.getLastChild().attachChild(utopia);
		this.mMainScene.getLastChild().attachChild(xylophone);

		// With binding on, an area that got the ACTION_DOWN keeps receiving the move events even
		// when the finger leaves its bounds, which keeps fast drags from dropping the sprite.
		this.mMainScene.setTouchAreaBindingEnabled(true);
		// Only registered areas get onAreaTouched; the background and texts are not registered and
		// ignore touches.
		this.mMainScene.registerTouchArea(startButton);
		this.mMainScene.registerTouchArea(blank);
		this.mMainScene.registerTouchArea(dice);
		this.mMainScene.registerTouchArea(ebony);
		this.mMainScene.registerTouchArea(jet);
		this.mMainScene.registerTouchArea(present);
		this.mMainScene.registerTouchArea(utopia);
		this.mMainScene.registerTouchArea(xylophone);

		// The text input view is laid over the whole engine view, so the answer is typed on top of
		// the scene.
		addContentView(editText(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		return this.mMainScene;
	}

	@Override
	public void onLoadComplete() {

	}

}
