/*
 * Builds only the base scene from initScene(), adding no sprites or touch areas.
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;

import garsavel.brain.activity.GameActivity;

public class Level9 extends GameActivity {

    @Override
    public Scene onLoadScene() {
        initScene();

        return scene;
    }
}
