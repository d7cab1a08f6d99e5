/*
 * Hides an image drawn at a tiny scale that the player must pinch-zoom into and then tap to finish
 * the level. onLoadEngine sizes a ZoomCamera from the visible window frame and turns on
 * multi-touch where possible, falling back to single touch with a toast. The scene sends every
 * touch to a PinchZoomDetector, whose callbacks scale the camera's zoom from the value saved when
 * the pinch began. A tap released on the image completes the level, and the image has a French
 * version chosen by the device language.
 */
package garsavel.brain.activity.levels;

import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.extension.input.touch.detector.PinchZoomDetector;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import java.util.Locale;

import garsavel.brain.activity.GameActivity;

public class Level13 extends GameActivity implements Scene.IOnSceneTouchListener,
		PinchZoomDetector.IPinchZoomDetectorListener {

	private TextureRegion backgroundTexture;
	
	private PinchZoomDetector pinchZoomDetector;
	
	//camera for scene 
	private ZoomCamera camera;
	
	//camera zoom factor when a pinch starts
	private float scaleFactor;
	
    /**
     * Saves the zoom at the start of each pinch so the gesture's factor is applied relative to it
     * rather than to the base zoom of 1.
     */
    @Override
    public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent) {
            this.scaleFactor = this.camera.getZoomFactor();
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pTouchEvent) {
            // The detector is null when multi-touch could not be set up, and touches are then
            // ignored here.
            if(this.pinchZoomDetector != null) {
                    // An IllegalArgumentException from the detector is dropped, so the touch is
                    // still reported as handled.
                    try {
                            this.pinchZoomDetector.onTouchEvent(pTouchEvent);
                    } catch (final IllegalArgumentException e) {

                    }
            }
            return true;
    }

    @Override
    public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
            // Zoom is the saved start value times the pinch factor: starting at 1 with factor 2.5
            // gives 2.5, and a following pinch with factor 0.5 gives 1.25.
            this.camera.setZoomFactor(this.scaleFactor * pZoomFactor);
    }

    @Override
    public void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
            this.camera.setZoomFactor(this.scaleFactor * pZoomFactor);
    }
	
	@Override
	public Scene onLoadScene() {

		initScene();
		
		final Sprite background = new Sprite(
						(CAMERA_WIDTH - 480.0f) / 2.0f,
						(CAMERA_HEIGHT - 720.0f) / 2.0f, backgroundTexture) {
			@Override
			public boolean onAreaTouched(TouchEvent event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (event.isActionUp()) {
					levelCompleted();
				}

				return true;
			}
		};
		
		background.setWidth(480);
		background.setHeight(720);
		// At one ten-thousandth of 480x720 the image measures about 0.048 by 0.072 units at zoom
		// 1, so only camera zoom makes it large enough to see and touch.
		background.setScale(0.0001f);
		
		scene.getLastChild().attachChild(background);

		scene.registerTouchArea(background);

        // Touch areas are checked front to back, so the top-most area is tried first.
        scene.setOnAreaTouchTraversalFrontToBack();
        // The detector is built only when the Android version reports multi-touch support, and it
        // stays null if construction throws.
        if (MultiTouch.isSupportedByAndroidVersion()) {
            try {
                this.pinchZoomDetector = new PinchZoomDetector(this);
            } catch (final MultiTouchException e) {
                this.pinchZoomDetector = null;
            }
        } else {
            this.pinchZoomDetector = null;
        }

        scene.setOnSceneTouchListener(this);
        
		return scene;

	}

	@Override
	public Engine onLoadEngine() {
		// levelInfo is filled here because this override replaces onLoadEngine and runs before the
		// resource and scene callbacks.
		levelInfo = getLevelInfo();
		View rootView = getWindow().getDecorView();
 		 
		Rect frame = new Rect();
		rootView.getWindowVisibleDisplayFrame(frame);
		int height=frame.bottom;
		int width=frame.right;
		
		// fixed camera width; the height follows the visible frame's aspect ratio
		CAMERA_WIDTH = 480;
		// The visible frame's aspect ratio sets the height: a 1080x1920 frame gives 480*1920/1080,
		// about 853.
		CAMERA_HEIGHT= CAMERA_WIDTH*height/width;
		camera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		Engine engine = new Engine(
                new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				camera));
		
		try {

            // isSupported checks the device, while the catch handles an Android version that
            // cannot do multi-touch at all; in both fallbacks the engine keeps its default
            // single-touch controller.
            if (MultiTouch.isSupported(this)) {
                engine.setTouchController(new MultiTouchController());
			} else {
				Toast.makeText(this,
				"Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)",
				Toast.LENGTH_LONG).show();
			}
		} catch (MultiTouchException e) {
			Toast.makeText(this, "Sorry your Android Version does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
		}
		
		return engine;
	}
	
	@Override
	public void onLoadResources() {
		super.onLoadResources();

		String sLanguageCode = "";
		// Only a French default locale adds the "_fr" suffix; every other language loads the
		// unsuffixed image.
		if("fr".equals(Locale.getDefault().getLanguage())) {
			sLanguageCode="_fr";
		} 
		String texturePath= "gfx/level13-img" + sLanguageCode+ ".png";
		this.backgroundTexture = loadTexture(1024, 1024, texturePath);
	}
}
