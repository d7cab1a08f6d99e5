package garsavel.brain.activity.levels;

import g.a.a.d.g.b;
import g.a.a.d.i.d_2;
import g.a.a.f.a.a;

import garsavel.brain.activity.GameActivity;

public class Level4Bis extends GameActivity
{
    @Override
    public b c()
    {
        initScene();

        // (CAMERA_WIDTH - 200) / 2 centres something 200 units wide. The y puts the top edge at
        // mid-height.
        d_2 button = new d_2(
                (CAMERA_WIDTH - 200) / 2,
                CAMERA_HEIGHT / 2,
                buttonTexture
        )
        {
            @Override
            public boolean d(a e, float wx, float wy)
            {
                // Touch handling runs on every event, but the level is solved only when e.h() is
                // true.
                Level4Bis.this.pressButton(this, e);
                if (e.h())
                    Level4Bis.this.levelCompleted();

                return true;
            }
        };
        scene.q().T(button);
        scene.X(button);
        return scene;
    }
}
