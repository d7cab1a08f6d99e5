package garsavel.brain.activity;

/** The name the levels built on it use for the scene's set-up. */
public class BaseLevelActivity extends GameActivity {

	protected void setUpScene() {
		initScene();
	}
}
