package garsavel.brain.activity;

/** The names the levels built on it use for the scene and its set-up. */
public class BaseLevelActivity extends GameActivity {

	/** The scene, once setUpScene has made it. */
	protected g.a.a.d.g.b m;

	protected void setUpScene() {
		initScene();
		m = scene;
	}
}
