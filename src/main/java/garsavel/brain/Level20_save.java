/*
 * Runs a level screen that records progress, draws a background, a title, a subtitle and a
 * two-state OK button in an AndEngine scene, and lays an auto-playing raw-resource video and an
 * answer field over the engine as Android views. The engine calls onLoadEngine, then
 * onLoadResources to load the fonts and textures, then onLoadScene, which builds the scene from
 * them and adds the views. When the OK button is released, the typed answer is checked. A match
 * advances Global.current_level and starts the activity that Utils.getClass returns for it;
 * anything else shows the game-over dialog.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.VideoView;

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

public class Level20_save extends BaseExample {
	
	/**
	 * Dialog id passed to showDialog when the typed answer does not match.
	 */
	static final int DIALOG_GAMEOVER_ID = 1;
	DataHelper dh;
	/**
	 * String resource id for the subtitle drawn under the level title.
	 */
	public static int subTitle = R.string.level20sub;
	
	protected Camera mCamera;
	
	private Texture mBgTexture;
	private Font mFont;
	private Texture mFontTexture;
	private Font mFontSmall;
	private Texture mFontSmallTexture;
	private Texture mMenuTexture;
	protected TextureRegion mBgTextureRegion;
	protected TextureRegion mMenuScoreTextureRegion;
	protected TextureRegion mMenuStartTextureRegion;
	protected TiledTextureRegion mMenuOkTextureRegion;
		
	protected Scene mMainScene;
	protected MenuScene mMenuScene;
	
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full-screen portrait engine whose ratio policy keeps the CAMERA_WIDTH by CAMERA_HEIGHT
		// aspect, so every position used later is in camera coordinates.
		return new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold 78-point black font for the title; it and the 38-point font each get their own
		// 256x256 texture, and both texture and font are loaded into the engine before any Text
		// can use them.
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(mFontTexture);
		this.mEngine.getFontManager().loadFont(mFont);
		
		mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontSmall = new Font(mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(mFontSmallTexture);
		this.mEngine.getFontManager().loadFont(mFontSmall);
		
		mMenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The region is cut from offset (0, 200) of the 512x512 texture as 2 columns by 1 row:
		// tile 0 is the face shown at rest, tile 1 the one shown while a finger is down.
		this.mMenuOkTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMenuTexture, this, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		mBgTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The background goes into a 1024x1024 texture and is stretched to the camera size in
		// onLoadScene.
		mBgTextureRegion = TextureRegionFactory.createFromAsset(mBgTexture, this, "gfx/level20-bg.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mBgTexture);

	}

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		// Save the level
		if (Global.current_level > Global.progress){
			// Progress is written only when this level is beyond the stored progress, so replaying
			// an earlier level never lowers it; with progress 19 and current level 20, 20 is
			// written, while with progress 22 nothing is.
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		
		// One layer: getLastChild() returns it, and entities draw in the order they are attached,
		// so the background attached first stays behind the text and the button.
		mMainScene = new Scene(1);
		mMainScene.setBackground(new ColorBackground(0, 0, 0));
		// Touches are offered to the front-most registered area first.
		mMainScene.setOnAreaTouchTraversalFrontToBack();
		
		Sprite bg = new Sprite(0,0, mBgTextureRegion);
		bg.setWidth(CAMERA_WIDTH);
		bg.setHeight(CAMERA_HEIGHT);
		mMainScene.getLastChild().attachChild(bg);
		
		// Create level title
		Text textLeft = new Text(120, 20, mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		mMainScene.getLastChild().attachChild(textLeft);
		
		// Description
		Text subText = new Text(240, 110, mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		mMainScene.getLastChild().attachChild(subText);
		
		
		/* OK BUTTON */
		TiledSprite button = new TiledSprite(140, 620, mMenuOkTextureRegion){
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					// Swaps to the pressed tile on down and back on release; returning true below
					// reports every action as handled.
					setCurrentTileIndex(1);		
				}else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					setCurrentTileIndex(0);
					
					// Case-insensitive substring test, so any text containing the letters pete
					// passes; "Pete" and "PETER" both match.
					if (editText.getText().toString().toLowerCase().contains("pete")) {
						// LEVEL WON
						finish();
						// finish() only schedules this activity's end, so the increment and
						// startActivity still run; the counter must rise before Utils.getClass so
						// the next level's class is opened.
						Global.current_level++;
						startActivity(new Intent(Level20_save.this, Utils.getClass(Global.current_level)));
					} else {
						// The dialog is posted with runOnUiThread so it is built on Android's UI
						// thread, whichever thread delivers the touch.
						runOnUiThread(new Runnable() {
							public void run() {
							showDialog(DIALOG_GAMEOVER_ID);
							}
						});
					}
				}
				
				return true;
			};
		};
		
		mMainScene.getLastChild().attachChild(button);
		// The button receives touches only once registered as a touch area; binding keeps a
		// gesture that began on it delivering its release to it.
		mMainScene.setTouchAreaBindingEnabled(true);
		mMainScene.registerTouchArea(button);
		
		
		// Add video to the view
		addContentView(videoPlayer(this.getResources().getResourceEntryName(R.raw.asakusa),true), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// The answer field that the OK button reads, laid over the video.
		addContentView(editText(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		// Views added with addContentView stack above the engine's surface in call order, which
		// puts the answer field over the video.
		return mMainScene;
	
	}

	@Override
	public void onLoadComplete() {
		
	}
	
	// Video player
	public TableLayout videoPlayer(String fileName, boolean autoplay){
		// Wraps a VideoView in a full-size TableLayout centred both ways, so the video sits in the
		// middle of the screen.
		TableLayout tableLayout = new TableLayout(this);
		tableLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		tableLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
		tableLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		VideoView videoHolder = new VideoView(this);
		videoHolder.setMediaController(new MediaController(this));

		Uri path = Uri.parse("android.resource://garsavel.brain/raw/"+fileName);
		videoHolder.setVideoURI(path);
		
		// With autoplay false, the video waits for the MediaController's play control.
		if(autoplay){
			videoHolder.start();
		}
		
		TableRow tr = new TableRow(this);
		tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
		tr.addView(videoHolder);
		tableLayout.addView(tr);

		return tableLayout;
	}
	
		
}
