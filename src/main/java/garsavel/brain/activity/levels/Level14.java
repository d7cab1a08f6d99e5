package garsavel.brain.activity.levels;

import android.util.Log;

import g.a.a.d.d.d_2;
import g.a.a.d.d.e_2;
import g.a.a.d.i.c_2;
import g.a.a.g.c.a;
import g.a.a.g.d.f.b;
import g.a.a.j.k.f_2;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;

public class Level14 extends GameActivity {

	private b plateTexture;
	private b cleanPlateTexture;
	private a answerFont; 
	private c_2 plateButton;

	@Override
	public g.a.a.d.g.b c() {
		initScene();
		
		// Added first, then the answer text, then the dirty plate. The dirty plate is drawn on top
		// and hides both until it fades.
		final c_2 cleanPolate = new c_2((CAMERA_WIDTH - 385.0f) / 2.0f,
				(CAMERA_HEIGHT - 385.0f) / 2.0f, cleanPlateTexture);
		cleanPolate.h0(385);
		cleanPolate.f0(385);
		scene.q().T(cleanPolate);

		final g.a.a.d.a answer = new g.a.a.d.j.b(cleanPolate.R()+210, cleanPolate.c0()+210, 
				answerFont, getString(R.string.level14answer));
		answer.r(300);
		answer.g(40);
		scene.q().T(answer);
		
		plateButton = new c_2((CAMERA_WIDTH - 385.0f) / 2.0f,
				(CAMERA_HEIGHT - 385.0f) / 2.0f, this.plateTexture) {

			@Override
			public boolean d(g.a.a.f.a.a pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// rubbing the plate (move events) fades it a little each time
				if (pSceneTouchEvent.a() == 2) {
					// Start and end values are read from p() when each event arrives, 0.03 apart
					// over 1.0, so every rubbing event adds another small step.
					z(new e_2(new d_2.a() {
						@Override
						public void a(g.a.a.j.k.e_2<g.a.a.d.b> modifier, g.a.a.d.b entity) {}
					}, 0, new e_2.a() {
						@Override
						public void a(f_2<g.a.a.d.b> loopModifier, int loop) {}
					}, new g.a.a.d.d.g_2(new g.a.a.d.d.a(1.0f, plateButton.p(), plateButton.p() - 0.03f))));
				}
				
				return true;
			}
			
		};
		
		
		plateButton.X(770, 771);
		plateButton.h0(385);
		plateButton.f0(385);
		
		scene.q().T(plateButton);
		scene.X(plateButton);
		
		return scene;
	}
	
	@Override
	public void e() {
		super.e();
		this.plateTexture = loadTexture(512, 512, "gfx/level14-plate.png");
		this.cleanPlateTexture = loadTexture(512, 512, "gfx/level14-plate_clean.png");
		this.answerFont = loadFont("fonts/codystar-light.ttf", 14, 0xff6ae6be);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("level14", "plate");
	}
}
