package garsavel.brain.activity.levels;

import g.a.a.d.g.b;

import garsavel.brain.activity.GameActivity;

public class Level9 extends GameActivity {

    @Override
    public b c() {
        // This level builds only the base scene and adds nothing to it.
        initScene();

        return scene;
    }
}
