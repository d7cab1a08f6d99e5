/*
 * Runs a level in which a target picture starts shrunk to a speck and the player pinch-zooms the
 * camera until it is big enough to tap. A tap on the picture starts the next level. onLoadEngine
 * installs a multi-touch controller when the device allows it, and otherwise shows a toast and
 * keeps single touch. The scene touch listener feeds every scene touch to the pinch detector. The
 * detector's start callback records the camera zoom, and the later callbacks scale that recorded
 * zoom by the pinch factor.
 */
package garsavel.brain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Toast;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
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
import org.anddev.andengine.extension.input.touch.detector.PinchZoomDetector;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.HorizontalAlign;

public class Level13 extends BaseExample implements Scene.IOnSceneTouchListener, PinchZoomDetector.IPinchZoomDetectorListener  {

	static final int DIALOG_GAMEOVER_ID = 1;

	public static int subTitle = R.string.level13sub;

	protected ZoomCamera mCamera;

	protected Scene mMainScene;

	protected MenuScene mMenuScene;

	private Texture mFontTexture;
	private Texture mFontSmallTexture;
	private Texture mImageTexture;
	
	protected TextureRegion mImageTextureRegion;
		
	private Font mFont;
	private Font mFontSmall;
	
	private PinchZoomDetector mPinchZoomDetector;
	/**
	 * Camera zoom saved when a pinch begins. The detector reports zoom relative to the pinch
	 * start, so this value times the pinch factor gives the new absolute zoom.
	 */
	private float mPinchZoomStartedCameraZoomFactor;
	
	DataHelper dh;
	
	private Sprite image;
	
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final Engine lEngine = new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));

		// MultiTouch.isSupported throws MultiTouchException when the Android version lacks
		// multi-touch. Both fallbacks leave the engine's default single-touch controller in place.
		try {
			if(MultiTouch.isSupported(this)) {
				lEngine.setTouchController(new MultiTouchController());
			} else {
				Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
			}
		} catch (final MultiTouchException e) {
			Toast.makeText(this, "Sorry your Android Version does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
		}
		
		return lEngine;
	}
	
	@Override
	public void onLoadResources() {
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 78, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(mFontTexture);
		this.mEngine.getFontManager().loadFont(mFont);
		
		mFontSmallTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFontSmall = new Font(mFontSmallTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(mFontSmallTexture);
		this.mEngine.getFontManager().loadFont(mFontSmall);
		
		mImageTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mImageTextureRegion = TextureRegionFactory.createFromAsset(this.mImageTexture, this, "gfx/level13-img.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(mImageTexture);		
	}

	@SuppressWarnings("static-access")
	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		if(Global.current_level>Global.progress){
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}
		this.mMainScene = new Scene(1);
		this.mMainScene.setBackground(new ColorBackground(0, 0, 0));
		
		image = new Sprite(0, 0, mImageTextureRegion) {
			// Fires on the release of a touch that hits the image, so one tap starts one screen.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_UP) return true;
				finish();
				Global.current_level++;
				startActivity(new Intent(Level13.this, Utils.getClass(Global.current_level)));
				return true;
			}
		};
		image.setWidth(480);
		image.setHeight(720);
		// Scaling the 480 by 720 picture to 0.0001 makes it practically invisible until camera
		// zoom enlarges it on screen.
		image.setScale(0.0001f);
		this.mMainScene.getLastChild().attachChild(image);
		// Registered as a touch area so its onAreaTouched override receives touches that land on
		// it.
		this.mMainScene.registerTouchArea(image);

		final Text textLeft = new Text(120, 10, this.mFont, getResources().getString(Utils.getLevelTitle(Global.current_level)), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(textLeft);
		
		final Text subText = new Text(190, 90, this.mFontSmall, getResources().getString(subTitle), HorizontalAlign.LEFT);
		this.mMainScene.getLastChild().attachChild(subText);
		
		// Touch areas are checked from the topmost entity down. The picture is attached before the
		// texts, so it lies beneath them.
		this.mMainScene.setOnAreaTouchTraversalFrontToBack();
		
		// The detector is built only on Android versions with multi-touch, and its constructor can
		// still throw. A null detector means pinch zoom is off, and onSceneTouchEvent skips it.
		if(MultiTouch.isSupportedByAndroidVersion()) {
			try {
				this.mPinchZoomDetector = new PinchZoomDetector(this);
			} catch (final MultiTouchException e) {
				this.mPinchZoomDetector = null;
			}
		} else {
			this.mPinchZoomDetector = null;
		}
		
		this.mMainScene.setOnSceneTouchListener(this);
		// With binding on, the move and up events of a touch that started on the picture go to the
		// picture as well, which lets its ACTION_UP check see the release.
		this.mMainScene.setTouchAreaBindingEnabled(true);
		
		return this.mMainScene;
	}

	@Override
	public void onLoadComplete() {
		
	}

	@Override
	public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector,
			TouchEvent pSceneTouchEvent) {
		// Fixes the base zoom for the whole gesture, so each later callback scales this value
		// rather than compounding on earlier updates.
		this.mPinchZoomStartedCameraZoomFactor = this.mCamera.getZoomFactor();
	}

	@Override
	public void onPinchZoom(PinchZoomDetector pPinchZoomDetector,
			TouchEvent pTouchEvent, float pZoomFactor) {
		// Example: a starting zoom of 2 and a pinch factor of 1.5 give a camera zoom of 3.
		this.mCamera.setZoomFactor(this.mPinchZoomStartedCameraZoomFactor * pZoomFactor);
	}

	@Override
	public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector,
			TouchEvent pTouchEvent, float pZoomFactor) {
		// Applies the same product as during the pinch, so the zoom stays where the gesture left
		// it.
		this.mCamera.setZoomFactor(this.mPinchZoomStartedCameraZoomFactor * pZoomFactor);
	}
	
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Returning true in every case marks the scene touch as handled, whether or not a detector
		// exists.
		if(this.mPinchZoomDetector != null) {
			this.mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);
		} 
		return true;
	}
	
}
