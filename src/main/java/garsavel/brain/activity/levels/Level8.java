package garsavel.brain.activity.levels;

import g.a.a.d.g.b;
import g.a.a.d.i.d_2;
import g.a.a.f.a.a;
import g.a.a.h.c.c_2;

import garsavel.brain.activity.GameActivity;

public class Level8 extends GameActivity implements c_2 {

    private d_2 ball;
    private boolean tiltedLeft = false;

    @Override
    public b c() {
        initScene();
        // Dividing by 255f gives floats from 0 to 1. Integer 255 would truncate all three values
        // to zero.
        scene.N().Q(24 / 255f, 149 / 255f, 233 / 255f);

        background.f0(720f);
        // Half of the height left over beside the background; for example, 1280 and 720 give 280.
        float y = (CAMERA_HEIGHT - background.getHeight()) / 2;
        background.D(0.f, y);

        ball = new d_2((CAMERA_WIDTH - 200f) / 2, CAMERA_HEIGHT - 100, buttonTexture) {
            @Override
            public boolean d(a event, float v, float v1) {
                // Touches have no effect until the tilt condition holds.
                if (tiltedLeft) {
                    pressButton(this, event);
                    if (event.h()) levelCompleted();
                }
                return true;
            }
        };
        ball.r(180.f);
        // The ball starts with false; g() then keeps it equal to the tilt flag.
        ball.G(false);
        scene.q().T(ball);
        scene.X(ball);
        return scene;
    }

    @Override
    public void e() {
        super.e();

        o(this);
    }

    @Override
    public void g(g.a.a.h.c.a event) {
        // The reading must be strictly below -8; exactly -8 does not count.
        tiltedLeft = event.d() < -8 ? true : false;
        ball.G(tiltedLeft);
    }
}
