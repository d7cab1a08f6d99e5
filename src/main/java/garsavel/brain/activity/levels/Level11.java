package garsavel.brain.activity.levels;

import g.a.a.d.i.c_2;
import g.a.a.g.d.f.b;

import garsavel.brain.activity.GameActivity;

public class Level11 extends GameActivity {

	private b backgroundTexture;
	
	@Override
	public g.a.a.d.g.b c() {

		initScene();
		scene.N().Q(219.0f/255.0f, 209.0f/255.0f, 197.0f/255.0f);
		// Vertically centred for a 720-high image, e.g. camera height 800 gives y = 40.
		c_2 robert = new c_2(0.0f, (CAMERA_HEIGHT-720.0f)/2.0f, backgroundTexture);
		scene.q().T(robert);

		return scene;

	}
	
	@Override
	public void e() {
		super.e();
		this.backgroundTexture = loadTexture(1024, 1024, "gfx/level11-robert.png");
	}
}
