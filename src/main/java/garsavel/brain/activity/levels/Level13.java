package garsavel.brain.activity.levels;

import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import g.a.a.c.b.c_2;
import g.a.a.d.g.b;
import g.a.a.e.a.a.b.a;

import java.util.Locale;

import garsavel.brain.activity.GameActivity;

/**
 * Pinch-zoomable level. Any qualifying tap on the background wins.
 */
public class Level13 extends GameActivity implements b.b_2,
		a.a_2 {

	private g.a.a.g.d.f.b backgroundTexture;
	
	private g.a.a.e.a.a.b.a touchController;
	
	//camera for scene 
	private c_2 camera;
	
	//camera zoom factor when a pinch starts
	private float scaleFactor;
	
    @Override
    public void d(final a pPinchZoomDetector, final g.a.a.f.a.a pTouchEvent) {
            // Remembers the zoom at pinch start. Both update callbacks scale from it, so 1.5 at
            // start times a factor of 2.0 gives 3.0.
            this.scaleFactor = this.camera.z();
    }

    @Override
    public boolean a(final b pScene, final g.a.a.f.a.a pTouchEvent) {
            // With no controller, touches are still reported as handled.
            if(this.touchController != null) {
                    try {
                            this.touchController.c(pTouchEvent);
                    } catch (final IllegalArgumentException e) {

                    }
            }
            return true;
    }

    @Override
    public void i(final a pPinchZoomDetector, final g.a.a.f.a.a pTouchEvent, final float pZoomFactor) {
            this.camera.A(this.scaleFactor * pZoomFactor);
    }

    @Override
    public void b(final a pPinchZoomDetector, final g.a.a.f.a.a pTouchEvent, final float pZoomFactor) {
            this.camera.A(this.scaleFactor * pZoomFactor);
    }
	
	@Override
	public b c() {

		initScene();
		
		final g.a.a.d.i.c_2 background = new g.a.a.d.i.c_2(
						(CAMERA_WIDTH - 480.0f) / 2.0f,
						(CAMERA_HEIGHT - 720.0f) / 2.0f, backgroundTexture) {
			@Override
			public boolean d(g.a.a.f.a.a event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (event.h()) {
					levelCompleted();
				}

				return true;
			}
		};
		
		background.h0(480);
		background.f0(720);
		background.F(0.0001f);
		
		scene.q().T(background);

		scene.X(background);

        scene.a0();
        // The controller exists only when the support check passes and construction succeeds;
        // otherwise it stays null.
        if (g.a.a.e.a.a.a.a.c()) {
            try {
                this.touchController = new a(this);
            } catch (final g.a.a.e.a.a.a.c_2 e) {
                this.touchController = null;
            }
        } else {
            this.touchController = null;
        }

        scene.b0(this);
        
		return scene;

	}

	@Override
	public g.a.a.c.a h() {
		// This override does not call super, so it loads solutions and sets the camera size
		// itself.
		levelInfo = getLevelInfo();
		View rootView = getWindow().getDecorView();
 		 
		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
		int height=r.bottom;
		int width=r.right;
		
		// fixed camera width; the height follows the visible frame's aspect ratio
		CAMERA_WIDTH = 480;
		// Integer arithmetic truncates, e.g. a 1080x1920 frame gives 480*1920/1080 = 853. A zero
		// frame width would throw.
		CAMERA_HEIGHT= 480*height/width;
		camera = new c_2(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		g.a.a.c.a engine = new g.a.a.c.a(
                new g.a.a.c.d.a(true, g.a.a.c.d.a.a_2.PORTRAIT,
				new g.a.a.c.d.e.c_2(CAMERA_WIDTH, CAMERA_HEIGHT),
				camera));
		
		try {

            // Both the unsupported and the exception path only show a toast. The engine is
            // returned either way.
            if (g.a.a.e.a.a.a.a.b(this)) {
                engine.G(new g.a.a.e.a.a.a.b());
			} else {
				Toast.makeText(this,
				"Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)",
				Toast.LENGTH_LONG).show();
			}
		} catch (g.a.a.e.a.a.a.c_2 e) {
			Toast.makeText(this, "Sorry your Android Version does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
		}
		
		return engine;
	}
	
	@Override
	public void e() {
		super.e();

		String sLanguageCode = "";
		// Only a French default locale picks the "_fr" image; every other language uses the plain
		// one.
		if("fr".equals(Locale.getDefault().getLanguage())) {
			sLanguageCode="_fr";
		} 
		String texturePath= "gfx/level13-img" + sLanguageCode+ ".png";
		this.backgroundTexture = loadTexture(1024, 1024, texturePath);
	}
}
