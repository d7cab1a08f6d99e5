package garsavel.brain.activity.levels;

import g.a.a.d.i.c_2;

import garsavel.brain.activity.GameActivity;

public class Level39 extends GameActivity
{
    private g.a.a.g.d.f.b appleTexture;

    @Override
    public g.a.a.d.g.b c()
    {
        initScene();

        /**
         * Apple sprite
         */
        c_2 apple = new c_2(0, 0, appleTexture);
        // Each coordinate is half the space the camera leaves beside the sprite, which centres the
        // apple.
        apple.D(
                (CAMERA_WIDTH - apple.getWidth()) / 2,
                (CAMERA_HEIGHT - apple.getHeight()) / 2
        );
        scene.q().T(apple);

        return scene;
    }

    @Override
    public void e()
    {
        super.e();

        appleTexture = loadTexture(512, 512, "gfx/level39-apple.png");
    }
}
