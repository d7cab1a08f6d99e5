/*
 * Builds a puzzle screen on AndEngine with a background, the level title and subtitle, three
 * draggable match sprites and an OK button that checks a typed answer. The engine calls
 * onLoadEngine, onLoadResources and onLoadScene in that order, so the camera and textures created
 * first are what the scene's sprites and touch handlers use. Releasing OK reads the text in
 * editText. An answer containing "hill" or "util" in any case moves Global.current_level on and
 * opens that level's activity; anything else shows the game-over dialog.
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

public class Level19 extends BaseExample {

	/**
	 * Id passed to showDialog when the typed answer is wrong.
	 */
	static final int DIALOG_GAMEOVER_ID = 1;

	/**
	 * String resource for the subtitle drawn under the level title; it is static, so it can be
	 * read without an instance.
	 */
	public static int subTitle = R.string.level19sub;

	private Texture mFontTexture;
	private Font mFont;

	private Texture mFontSmallTexture;
	private Font mFontSmall;

	private Texture mMenuTexture;
	protected TextureRegion mMenuScoreTextureRegion;
	protected TextureRegion mMenuStartTextureRegion;
	protected TiledTextureRegion mMenuOkTextureRegion;

	private Texture mBgTexture;
	protected TextureRegion mBgTextureRegion;

	private Texture mMatchTexture;
	protected TextureRegion mMatchTextureRegion;

	protected Camera mCamera;
	protected Scene mMainScene;
	protected MenuScene mMenuScene;

	DataHelper dh;

	@Override
	public Engine onLoadEngine() {
		// The camera sits at the origin and covers CAMERA_WIDTH x CAMERA_HEIGHT; the match drag
		// handlers clamp against its width and height.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The first argument asks for fullscreen, and RatioResolutionPolicy scales the view to fit
		// the screen while keeping the camera's aspect ratio.
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		/* Load Font/Textures. */
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 78px bold black font for the title, with glyphs drawn into the 256x256 texture. Both
		// the texture and the font must be loaded before any Text uses them.
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.BLACK);

		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		this.mFontSmallTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.BLACK);

		this.mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);
		this.mEngine.getFontManager().loadFont(this.mFontSmall);

		this.mMenuTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The OK image is cut into a 2x1 grid of tiles placed at y 200 inside the 512 texture.
		// Tile 0 is the normal look and tile 1 the pressed look used by the button handler.
		this.mMenuOkTextureRegion = TextureRegionFactory
				.createTiledFromAsset(this.mMenuTexture, this,
						"gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		this.mBgTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Loaded at its own size into a 1024 texture; the sprite is later stretched to the full
		// camera size.
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBgTexture, this, "gfx/level19-bg.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBgTexture);

		this.mMatchTexture = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// One region is shared by all three match sprites.
		this.mMatchTextureRegion = TextureRegionFactory.createFromAsset(
				this.mMatchTexture, this, "gfx/level19-match-h.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mMatchTexture);

	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Progress is written only when this level is beyond the stored progress, so replaying an
		// earlier level never lowers it.
		if (Global.current_level > Global.progress) {
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}

		// A scene with one layer; each getLastChild() below returns that layer, so entities draw
		// in the order they are attached and later ones draw on top.
		this.mMainScene = new Scene(1);

		this.mMainScene.setBackground(new ColorBackground(0f, 0f, 0f));
		// Touches are offered to the topmost entity first, so a match dragged over the button gets
		// the touch instead of the button.
		this.mMainScene.setOnAreaTouchTraversalFrontToBack();

		//BACKGROUND
		Sprite bg = new Sprite(0, 0, this.mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);

		//MATCH 1
		final Sprite match1 = new Sprite(240, 360, this.mMatchTextureRegion) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Centres the match on the finger, then clamps it so it stays fully inside the
				// camera. For example, for a sprite 60 wide, a touch at x 10 gives nx -20, which
				// the nx <= 0 check sets to 0.
				float nx = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float ny = pSceneTouchEvent.getY() - this.getHeight() / 2;
				if (nx >= mCamera.getWidth() - this.getWidth()) {
					nx = mCamera.getWidth() - this.getWidth();
				}
				if (nx <= 0)
					nx = 0;
				if (ny >= mCamera.getHeight() - this.getHeight()) {
					ny = mCamera.getHeight() - this.getHeight();
				}
				if (ny <= 0)
					ny = 0;
				this.setPosition(nx, ny);

				// Returning true consumes the event so no entity underneath reacts to it.
				return true;
			}

		};
		//MATCH 2
		final Sprite match2 = new Sprite(380, 470, this.mMatchTextureRegion) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same centre-and-clamp drag as the first match.
				float nx = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float ny = pSceneTouchEvent.getY() - this.getHeight() / 2;
				if (nx >= mCamera.getWidth() - this.getWidth()) {
					nx = mCamera.getWidth() - this.getWidth();
				}
				if (nx <= 0)
					nx = 0;
				if (ny >= mCamera.getHeight() - this.getHeight()) {
					ny = mCamera.getHeight() - this.getHeight();
				}
				if (ny <= 0)
					ny = 0;
				this.setPosition(nx, ny);
				return true;
			}

		};
		//MATCH 3
		final Sprite match3 = new Sprite(310, 150, this.mMatchTextureRegion) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same centre-and-clamp drag as the other two matches.
				float nx = pSceneTouchEvent.getX() - this.getWidth() / 2;
				float ny = pSceneTouchEvent.getY() - this.getHeight() / 2;
				if (nx >= mCamera.getWidth() - this.getWidth()) {
					nx = mCamera.getWidth() - this.getWidth();
				}
				if (nx <= 0)
					nx = 0;
				if (ny >= mCamera.getHeight() - this.getHeight()) {
					ny = mCamera.getHeight() - this.getHeight();
				}
				if (ny <= 0)
					ny = 0;
				this.setPosition(nx, ny);

				return true;
			}

		};
		
		//LEVEL NAME
		Text textLeft = new Text(120, 20, this.mFont,
				getResources().getString(Utils.getLevelTitle(Global.current_level)),
				HorizontalAlign.LEFT);
		// The title text comes from the string id that Utils.getLevelTitle gives for the current
		// level.
		this.mMainScene.getLastChild().attachChild(textLeft);

		//LEVEL SUBTITLE
		Text sub1 = new Text(240, 110, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(sub1);


		final TiledSprite button = new TiledSprite(140, 620, this.mMenuOkTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent touchevent, float pX, float pY){

				// A press only shows the pressed tile; the answer is checked on release.
				if(touchevent.getAction()==TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);	
				} else if(touchevent.getAction()==TouchEvent.ACTION_UP){
					this.setCurrentTileIndex(0);

					// The text is lowercased before the substring tests, so "Hill" or "UTILITY"
					// also pass. The positions of the matches are not read here.
					if(editText.getText().toString().toLowerCase().contains("hill") || editText.getText().toString().toLowerCase().contains("util")) {
						finish();
						// The level is incremented before Utils.getClass so the intent targets the
						// following level. finish() removes this screen from the back stack.
						Global.current_level++;
						startActivity(new Intent(Level19.this, Utils.getClass(Global.current_level)));
					} else {
						// showDialog is posted through runOnUiThread so that the dialog is created
						// on the UI thread.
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

		// The button is attached before the matches, so the matches draw over it and, with
		// front-to-back traversal, get touches first where they overlap it.
		this.mMainScene.getLastChild().attachChild(button);
		this.mMainScene.getLastChild().attachChild(match1);
		this.mMainScene.getLastChild().attachChild(match2);
		this.mMainScene.getLastChild().attachChild(match3);

		// With binding on, move and up events go to the area that received the down, so a fast
		// drag keeps moving the same match.
		this.mMainScene.setTouchAreaBindingEnabled(true);
		this.mMainScene.registerTouchArea(button);
		this.mMainScene.registerTouchArea(match1);
		this.mMainScene.registerTouchArea(match2);
		this.mMainScene.registerTouchArea(match3);

		// Lays the Android view returned by editText() over the GL surface at full size; the
		// answer is typed there.
		addContentView(editText(), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));



		return this.mMainScene;
	}

	@Override
	public void onLoadComplete() {

	}
}
