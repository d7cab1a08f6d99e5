/*
 * One puzzle level of an AndEngine game, built as an Activity: the player drags over a plate image
 * to fade it out, then types an answer and presses OK. onLoadEngine sets up a portrait camera and
 * touch input, and onLoadResources loads the fonts and textures. onLoadScene builds the scene from
 * those textures and fonts, records progress, and overlays a text field above the OpenGL view. On
 * release of the OK button, an answer containing "mountain" finishes this Activity and starts the
 * next level. Any other answer shows the game-over dialog.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES10;
import android.view.ViewGroup;
import android.widget.Toast;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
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
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.LoopModifier;

public class Level14 extends BaseExample {

	/**
	 * Dialog id passed to showDialog when the typed answer is wrong.
	 */
	static final int DIALOG_GAMEOVER_ID = 1;
	/**
	 * String resource id for the subtitle drawn under the level title.
	 */
	public static int subTitle = R.string.level14sub;

	// ===========================================================
	// Fields
	// ===========================================================

	protected ZoomCamera mCamera;

	protected Scene mMainScene;
	protected MenuScene mMenuScene;

	// background image
	protected TextureRegion mBgTextureRegion;
	private Texture mBgTexture;
	private Sprite plate;
	/**
	 * Counts drag events on the plate; incremented once per ACTION_MOVE.
	 */
	private float moved = 0;
	// plate image
	protected TextureRegion mPlateTextureRegion;
	private Texture mPlateTexture;

	private Texture mFontTexture;
	private Font mFont;

	private Texture mFontSmallTexture;
	private Font mFontSmall;

	protected TiledTextureRegion mMenuOkTextureRegion;
	private Texture mMenuTexture;

	DataHelper dh;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// The camera spans the whole CAMERA_WIDTH x CAMERA_HEIGHT area, and the ratio policy
		// letterboxes it to keep that aspect on any screen.
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT); 
		final Engine engine = new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				this.mCamera));
		// MultiTouchException signals an Android version without multitouch. Both fallback paths
		// leave the engine's default single-touch controller in place and only inform the user.
		try {
			if (MultiTouch.isSupported(this)) {
				engine.setTouchController(new MultiTouchController());
			} else {
				Toast.makeText(
						this,
						"Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)",
						Toast.LENGTH_LONG).show();
			}
		} catch (final MultiTouchException e) {
			Toast.makeText(
					this,
					"Sorry your Android Version does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)",
					Toast.LENGTH_LONG).show();
		} 
		return engine;
	}

	@Override
	public void onLoadResources() {

		// Each font gets its own 256x256 texture, which must be loaded with the texture manager
		// before the font manager can render glyphs into it; 78 px is for the title and 38 px for
		// the subtitle.
		this.mFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		this.mFontSmallTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(this.mFontSmallTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontSmallTexture);
		this.mEngine.getFontManager().loadFont(this.mFontSmall);

		mBgTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBgTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBgTexture, this, "gfx/level14-bg.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mBgTexture);

		this.mMenuTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The button image starts at y 200 of its texture and is cut into 2 columns by 1 row, so
		// tile 0 is the normal state and tile 1 the pressed state.
		this.mMenuOkTextureRegion = TextureRegionFactory
				.createTiledFromAsset(this.mMenuTexture, this,
						"gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		mEngine.getTextureManager().loadTexture(this.mMenuTexture);

		mPlateTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPlateTextureRegion = TextureRegionFactory.createFromAsset(
				this.mPlateTexture, this, "gfx/level14-plate.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mPlateTexture);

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

		// A single-layer scene; getLastChild returns that layer, and children drawn later appear
		// on top: background, plate, texts, then button.
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));

		final Sprite bg = new Sprite(0, 0, mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		this.mMainScene.getLastChild().attachChild(bg);

		// Placed at 47,183 and later sized 385x385; it covers part of the background until faded.
		plate = new Sprite(47, 183, this.mPlateTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// every drag step fades the plate a little more
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					moved += 1;
					// Each move event registers a new one-second fade from the plate's current
					// alpha to 0.03 lower. Because each fade reads the alpha at creation time,
					// rapid drags stack overlapping fades rather than subtracting exactly 0.03 per
					// event.
					LoopEntityModifier fadeModifier = new LoopEntityModifier(
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierFinished(
										final IModifier<IEntity> pModifier,
										IEntity pItem) {

								}
							}, 0, new LoopEntityModifier.ILoopEntityModifierListener() {
								@Override
								public void onLoopFinished(
										final LoopModifier<IEntity> pLoopModifier,
										final int pRemainingLoopCount) {
								}
							},  
							new SequenceEntityModifier( new AlphaModifier(1,
									plate.getAlpha(), plate.getAlpha() - 0.03f) ));
					this.registerEntityModifier(fadeModifier);
				}
				return true;
			}
		};

		// Standard alpha blending is needed so the falling alpha actually lets the background show
		// through.
		plate.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE_MINUS_SRC_ALPHA);

		plate.setWidth(385);
		plate.setHeight(385);
		this.mMainScene.getLastChild().attachChild(plate);
		this.mMainScene.registerTouchArea(plate);

		final Text textLeft = new Text(
				120,
				10,
				this.mFont,
				getResources()
						.getString(Utils.getLevelTitle(Global.current_level)),
				HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);

		Text subText = new Text(190, 90, this.mFontSmall,
				getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);

		// MENU
		final TiledSprite button = new TiledSprite(140, 620,
				mMenuOkTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					// The answer is lower-cased before the substring test, so "Big MOUNTAIN"
					// becomes "big mountain" and is accepted, as is any text that merely contains
					// the word.
					if (editText.getText().toString().toLowerCase().contains( "mountain" )) {

						// The level number is incremented before Utils.getClass looks up the next
						// Activity, so from level 14 the class for level 15 is started.
						finish();
						Global.current_level += 1;
						startActivity(new Intent(Level14.this, Utils
								.getClass(Global.current_level)));
					} else {
						// Dialogs must be shown on the Android UI thread, so the call is posted
						// there instead of made directly from this engine touch callback.
						Level14.this.runOnUiThread(new Runnable() {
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
		this.mMainScene.registerTouchArea(button);
		// Binding keeps delivering move events to the area that received ACTION_DOWN, so a drag
		// that starts on the plate keeps fading it even when the finger leaves its bounds.
		this.mMainScene.setTouchAreaBindingEnabled(true);

		// The answer field is added as a full-size Android view over the engine's surface.
		addContentView(editText(), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		return this.mMainScene;
	}

	@Override
	public void onLoadComplete() {

	}

}
