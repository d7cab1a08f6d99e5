package garsavel.brain.activity.levels;

import g.a.a.d.i.c_2;
import g.a.a.g.d.f.b;

import garsavel.brain.activity.GameActivity;

public class Level20 extends GameActivity {
	private b phoneTexture;

	@Override
	public g.a.a.d.g.b c() {
		initScene();

		scene.N().Q(0, 0.83f, 1);

		c_2 phone = new c_2(0, 0, phoneTexture);
		// The value is read before h0(480) runs, keeping the aspect ratio: 768 * 480 / 1024 = 360.
		phone.f0(phone.getHeight() * 480 / phone.getWidth());
		phone.h0(480);
		// getHeight is read after both calls, so the phone is centred at its final height.
		phone.D(0, (CAMERA_HEIGHT - phone.getHeight()) / 2);
		scene.q().T(phone);

		return scene;
	}

	@Override
	public void e() {
		super.e();

		phoneTexture = loadTexture(1024, 1024, "gfx/level20-phone.jpg");
	}
}
