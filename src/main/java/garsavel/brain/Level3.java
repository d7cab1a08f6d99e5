/*
 * Runs the third puzzle level, where nine loose finger pieces must be dragged onto their outlines
 * and then held with two fingers to advance. onLoadEngine, onLoadResources and onLoadScene run in
 * that order: the engine and camera come first, then every texture and font is loaded, then the
 * scene builds sprites from those regions. Each piece sprite forwards its touches to
 * fingerPartTouch with its own target corner. That handler moves and snaps pieces and records them
 * in fingerFixed. Once every piece is fixed, it watches for one piece from each hand being pressed
 * at once and then starts the next level.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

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
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Gets its camera size and activity lifecycle from BaseExample; only the engine, resource and
 * scene hooks are overridden here.
 */
public class Level3 extends BaseExample {
	/**
	 * Static string resource for the smaller line under the level title, read when the scene is
	 * built.
	 */
	public static int subTitle = R.string.level3sub;
	DataHelper dh;
	
	static final int DIALOG_GAMEOVER_ID = 1;

	protected Camera mCamera;

	protected Scene mMainScene;
	protected MenuScene mMenuScene;
	protected TiledTextureRegion mMenuOkTextureRegion;
	protected TextureRegion mMenuStartTextureRegion;
	protected TextureRegion mMenuScoreTextureRegion;

	boolean finger11pressed = false;
	boolean finger21pressed = false;
	/**
	 * Indexed directly by part number, so it needs more than 25 entries; onLoadScene fills 50 with
	 * false before any touch can arrive.
	 */
	private List<Boolean> fingerFixed = new ArrayList<Boolean>();

	private Texture mBgTexture;
	protected TextureRegion mBgTextureRegion;
	private Texture mBaseTexture;
	protected TextureRegion mBaseTextureRegion;

	private Texture mFinger11Texture;
	protected TextureRegion mFinger11TextureRegion;
	private Texture mFinger12Texture;
	protected TextureRegion mFinger12TextureRegion;
	private Texture mFinger13Texture;
	protected TextureRegion mFinger13TextureRegion;
	private Texture mFinger14Texture;
	protected TextureRegion mFinger14TextureRegion;
	private Texture mFinger15Texture;
	protected TextureRegion mFinger15TextureRegion;

	private Texture mFinger21Texture;
	protected TextureRegion mFinger21TextureRegion;
	private Texture mFinger23Texture;
	protected TextureRegion mFinger23TextureRegion;
	private Texture mFinger24Texture;
	protected TextureRegion mFinger24TextureRegion;
	private Texture mFinger25Texture;
	protected TextureRegion mFinger25TextureRegion;

	private Texture mFontTexture;
	private Font mFont;
	private Texture mFontSmallTexture;
	private Font mFontSmall;
	private Texture mMenuTexture;
	
	/**
	 * Set on ACTION_DOWN of a left-group piece (11–15) and a right-group piece (21–25) once all
	 * pieces are fixed; any ACTION_UP on a fixed piece clears both.
	 */
	private boolean finger1pressed = false;
	private boolean finger2pressed = false;

	@Override
	public Engine onLoadEngine() {
		// The camera is kept in a field because fingerPartTouch clamps dragged pieces to its width
		// and height.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The true flag requests fullscreen, and RatioResolutionPolicy letterboxes so the
		// CAMERA_WIDTH by CAMERA_HEIGHT aspect ratio is kept on any screen.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {
		// Each font needs its own texture, and both texture and font must be loaded into their
		// managers before a Text can draw with them.
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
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
		// Cuts a 2-column by 1-row tiled region from the menu image, placed at y 200 inside the
		// 512 texture.
		this.mMenuOkTextureRegion = TextureRegionFactory
				.createTiledFromAsset(this.mMenuTexture, this,
						"gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		// The background gets a 1024 texture so the whole image fits; the sprite is stretched to
		// the camera size later.
		this.mBgTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBgTexture, this, "gfx/level3-bg.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBgTexture);

		this.mBaseTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBaseTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBaseTexture, this, "gfx/level3-base.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBaseTexture);

		// Each piece has its own 256 by 256 texture, loaded from a file named after its part
		// number, and each part number is the same one its sprite passes to fingerPartTouch.
		this.mFinger11Texture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger11TextureRegion = TextureRegionFactory.createFromAsset(
				this.mFinger11Texture, this, "gfx/level3-11.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger11Texture);
		
		this.mFinger12Texture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger12TextureRegion = TextureRegionFactory.createFromAsset(
				this.mFinger12Texture, this, "gfx/level3-12.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger12Texture);
		
		this.mFinger13Texture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger13TextureRegion = TextureRegionFactory.createFromAsset(
				this.mFinger13Texture, this, "gfx/level3-13.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger13Texture);
		
		this.mFinger14Texture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger14TextureRegion = TextureRegionFactory.createFromAsset(
				this.mFinger14Texture, this, "gfx/level3-14.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger14Texture);
		
		this.mFinger15Texture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger15TextureRegion = TextureRegionFactory.createFromAsset(
				this.mFinger15Texture, this, "gfx/level3-15.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger15Texture);
		
		this.mFinger21Texture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger21TextureRegion = TextureRegionFactory.createFromAsset(
				this.mFinger21Texture, this, "gfx/level3-21.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger21Texture);
		
		this.mFinger23Texture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger23TextureRegion = TextureRegionFactory.createFromAsset(
				this.mFinger23Texture, this, "gfx/level3-23.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger23Texture);
		
		this.mFinger24Texture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger24TextureRegion = TextureRegionFactory.createFromAsset(
				this.mFinger24Texture, this, "gfx/level3-24.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger24Texture);
		
		this.mFinger25Texture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFinger25TextureRegion = TextureRegionFactory.createFromAsset(
				this.mFinger25Texture, this, "gfx/level3-25.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mFinger25Texture);

		// If multi-touch is supported, the multi-touch controller lets two pieces receive separate
		// ACTION_DOWN events at once, which the two-finger finish needs; if the check throws, the
		// engine keeps its default controller.
		try {
			if (MultiTouch.isSupported(this)) {
				this.mEngine.setTouchController(new MultiTouchController());
				MultiTouch.isSupportedDistinct(this);
			}
		} catch (final MultiTouchException e) {
		}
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

		// Adds indices 0 to 49 as false, which covers part numbers 11 to 25 used as indices later.
		for (int i = 0; i < 50; i++){
			fingerFixed.add(i, false);
		}

		// One layer; every getLastChild call below attaches to this same layer, and attach order
		// sets drawing order.
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
		// Touches go to the front-most sprite first, so where pieces overlap, the one attached
		// last gets the touch.
		this.mMainScene.setOnAreaTouchTraversalFrontToBack();

		// The background is attached first so it is drawn beneath everything else.
		final Sprite bg = new Sprite(0, 0, this.mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);

		// Fixed base image, 300 by 181, drawn above the background and under the pieces.
		final Sprite base = new Sprite(104, 539, this.mBaseTextureRegion);
		base.setWidth(300);
		base.setHeight(181);
		this.mMainScene.getLastChild().attachChild(base);

		// Each piece starts at a scattered position and passes its own target top-left corner; for
		// example, piece 11 starts at (240, 360) and locks at (61, 326).
		final Sprite finger11 = new Sprite(240, 360,
				this.mFinger11TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				fingerPartTouch (11, pSceneTouchEvent, this, 61, 326);
				// Returning true marks the touch as handled by this piece.
				return true;
			}
		};
		
		final Sprite finger12 = new Sprite(170, 300,
				this.mFinger12TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				fingerPartTouch (12, pSceneTouchEvent, this, 68, 403);
				return true;
			}
		};
		
		final Sprite finger13 = new Sprite(100, 150,
				this.mFinger13TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				fingerPartTouch (13, pSceneTouchEvent, this, 99, 407);
				return true;
			}
		};
		
		final Sprite finger14 = new Sprite(260, 540,
				this.mFinger14TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				fingerPartTouch (14, pSceneTouchEvent, this, 95, 493);
				return true;
			}
		};
		
		final Sprite finger15 = new Sprite(220, 240,
				this.mFinger15TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				fingerPartTouch(15, pSceneTouchEvent, this, 77, 504);
				return true;
			}
		};

		// Right-group pieces are numbered 21, 23, 24 and 25; there is no 22, and the finish check
		// lists exactly these numbers.
		final Sprite finger21 = new Sprite(160, 360,
				this.mFinger21TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				fingerPartTouch (21, pSceneTouchEvent, this, 267, 281);
				return true;
			}
		};
		
		final Sprite finger23 = new Sprite(230, 144,
				this.mFinger23TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				fingerPartTouch (23, pSceneTouchEvent, this, 246, 348);
				return true;
			}
		};
		
		final Sprite finger24 = new Sprite(160, 490,
				this.mFinger24TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				fingerPartTouch (24, pSceneTouchEvent, this, 234, 459);
				return true;
			}
		};
		
		final Sprite finger25 = new Sprite(100, 240,
				this.mFinger25TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				fingerPartTouch (25, pSceneTouchEvent, this, 268, 412);
				return true;
			}
		};

		// The title comes from the level number through Utils, so it follows Global.current_level
		// rather than a fixed string.
		final Text textLeft = new Text(120, 20, this.mFont, getResources()
				.getString(Utils.getLevelTitle(Global.current_level)),
				HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);

		final Text subText = new Text(160, 110, this.mFontSmall, getResources()
				.getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);

		// The pieces are attached after the texts, so they are drawn over the title and subtitle.
		this.mMainScene.getLastChild().attachChild(finger11);
		this.mMainScene.getLastChild().attachChild(finger12);
		this.mMainScene.getLastChild().attachChild(finger13);
		this.mMainScene.getLastChild().attachChild(finger14);
		this.mMainScene.getLastChild().attachChild(finger15);
		this.mMainScene.getLastChild().attachChild(finger21);
		this.mMainScene.getLastChild().attachChild(finger23);
		this.mMainScene.getLastChild().attachChild(finger24);
		this.mMainScene.getLastChild().attachChild(finger25);

		// With binding on, move and up events stay with the piece that got the ACTION_DOWN, even
		// when a fast drag leaves its bounds.
		this.mMainScene.setTouchAreaBindingEnabled(true);
		this.mMainScene.registerTouchArea(finger11);
		this.mMainScene.registerTouchArea(finger12);
		this.mMainScene.registerTouchArea(finger13);
		this.mMainScene.registerTouchArea(finger14);
		this.mMainScene.registerTouchArea(finger15);
		this.mMainScene.registerTouchArea(finger21);
		this.mMainScene.registerTouchArea(finger23);
		this.mMainScene.registerTouchArea(finger24);
		this.mMainScene.registerTouchArea(finger25);

		return this.mMainScene;
	}

	/**
	 * Drags part partNumber, centred on the touch point, until it is released within 15 px of
	 * its target top-left corner (x, y). There it snaps into place and is never moved again. Once
	 * all nine parts are fixed, the same handler checks for the two-finger finish.
	 */
	public void fingerPartTouch (int partNumber, final TouchEvent pSceneTouchEvent, final Sprite sprite, int x, int y) {
		// This check runs before the drag logic on every touch, but it only has an effect once all
		// nine entries are true; until then only the drag part below runs.
		if (fingerFixed.get(11) && fingerFixed.get(12) && fingerFixed.get(13) && fingerFixed.get(14) && fingerFixed.get(15) && fingerFixed.get(21) && fingerFixed.get(23) && fingerFixed.get(24) && fingerFixed.get(25)) {
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				// A piece counts for the first hand if its number is 11 to 15 and for the second
				// if it is 21 to 25; both flags must be set by separate ACTION_DOWN events before
				// an ACTION_UP arrives.
				if (partNumber == 11 || partNumber == 12 || partNumber == 13 || partNumber == 14 || partNumber == 15) {
					finger1pressed = true;
				}
				
				if (partNumber == 21 || partNumber == 23 || partNumber == 24 || partNumber == 25) {
					finger2pressed = true;
				}
				
				// For example, a down on piece 12 sets finger1pressed; a second pointer down on
				// piece 24 sets finger2pressed and triggers the finish.
				if (finger1pressed && finger2pressed) {
					finish();
					// The level is incremented before Utils.getClass is called, so the Intent
					// targets the next level's activity.
					Global.current_level++;
					startActivity(new Intent(this, Utils.getClass(Global.current_level)));
				}
				break;

			// Lifting either finger on any fixed piece clears both flags, so both must be pressed
			// again together.
			case TouchEvent.ACTION_UP:
				finger1pressed = false;
				finger2pressed = false;
				break;
			}
		}
		// Fixed pieces skip this block entirely, so they can never be dragged out of place.
		if (!fingerFixed.get(partNumber)) {
			int snapDistance = 15;
			// For example, a 100 by 80 piece touched at (200, 400) gets its corner at (150, 360).
			float newX = pSceneTouchEvent.getX() - sprite.getWidth() / 2;
			float newY = pSceneTouchEvent.getY() - sprite.getHeight() / 2;
			// Clamping keeps the whole piece on screen; the right and bottom limits are the camera
			// size minus the piece size, and the left and top limit is 0.
			if (newX >= this.mCamera.getWidth() - sprite.getWidth()) {
				newX = this.mCamera.getWidth() - sprite.getWidth();
			}
			if (newX <= 0) {
				newX = 0;
			}
			if (newY >= this.mCamera.getHeight() - sprite.getHeight()) {
				newY = this.mCamera.getHeight() - sprite.getHeight();
			}
			if (newY <= 0) {
				newY = 0;
			}

			// Only ACTION_UP can lock a piece; down and move events just reposition it. The bounds
			// are strict, so with target x 61, a released corner at 70 snaps but one at 76 does
			// not.
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_UP:
				// Snap the part into place when released near its target
				if (newX > x - snapDistance && newX < x + snapDistance && newY > y - snapDistance && newY < y + snapDistance) {
					newX = x;
					newY = y;
					fingerFixed.set(partNumber, true);
				}
				break;
			}
			// Runs for every event on an unfixed piece, so a snapped piece is set exactly to its
			// target and a piece released out of range stays where it was dropped.
			sprite.setPosition(newX, newY);
		}
	}

	/**
	 * Nothing needs to run after loading; all setup is done in the earlier hooks.
	 */
	@Override
	public void onLoadComplete() {

	}

}
