package garsavel.brain.activity.levels;

import g.a.a.d.i.c_2;
import g.a.a.g.d.f.b;

import garsavel.brain.activity.GameActivity;

public class Level4 extends GameActivity
{
    private b circleTexture;

    @Override
    public g.a.a.d.g.b c()
    {
        initScene();

        // The 384 and 383 here must match the sizes set just below, or the circle is no longer
        // centred.
        c_2 circle = new c_2(
            (CAMERA_WIDTH - 384.f) / 2,
            (CAMERA_HEIGHT - 383.f) / 2,
                circleTexture
        );
        circle.h0(384.f);
        circle.f0(383.f);
        scene.q().T(circle);

        return scene;
    }

    @Override
    public void e()
    {
        super.e();

        circleTexture = loadTexture(512, 512, "gfx/level4-circle.png");
    }
}
