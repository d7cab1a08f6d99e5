package garsavel.brain.activity;
import org.anddev.andengine.entity.scene.Scene;

/** The names the levels built on it use for the scene and its set-up. */
public class BaseLevelActivity extends GameActivity {

	/** The scene, once setUpScene has made it. */
	protected Scene m;

	protected void setUpScene() {
		initScene();
		m = scene;
	}
}
