package garsavel.brain.activity.levels;

import g.a.a.d.g.b;
import g.a.a.d.i.d_2;
import g.a.a.f.a.a;

import garsavel.brain.activity.GameActivity;

public class Level1 extends GameActivity {

	@Override
	public b c() {

		initScene();
		
		// Centred vertically. Horizontally it is offset for a 200-unit width, e.g. camera width
		// 480 gives x = 140.
		d_2 sprite1 = new d_2((CAMERA_WIDTH - 200.0f) / 2.0f,
				CAMERA_HEIGHT / 2.0f, buttonTexture) {
			@Override
			public boolean d(a pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				pressButton(this, pSceneTouchEvent);
				
				// pressButton runs for every event; the win only when h() holds.
				if (pSceneTouchEvent.h()) {
					levelCompleted();
				}

				return true;
			}
		};

		scene.q().T(sprite1);

		scene.X(sprite1);
		
		return scene;

	}
	
}
