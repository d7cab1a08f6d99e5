package garsavel.brain.activity.levels;

import g.a.a.d.i.c_2;
import g.a.a.f.a.a;
import g.a.a.g.d.f.b;

import java.util.Locale;

import garsavel.brain.activity.GameActivity;

public class Level32 extends GameActivity {

    private b backgroundImage, answerImage;
    float touchStartX = 0f, touchStartY = 0f;


    @Override
    public g.a.a.d.g.b c() {
        initScene();


        // 930,1370 is the sprite's start (-1000,-1000) plus the 1930,2370 offset, so the answer
        // begins in step with the background.
        c_2 answerRect = new c_2(930, 1370, answerImage);
        addDraggableSprite(backgroundImage, -1000, -1000, answerRect, 1930, 2370);
        scene.q().T(answerRect);

        onLevelLoaded();

        return scene;
    }

    @Override
    public void e() {
        super.e();

        backgroundImage = loadTexture(4096, 4096, "gfx/level32-highres_empty.jpg");
        answerImage = loadTexture(256, 128, "gfx/level32-answer" + (Locale.getDefault().getLanguage().equals("fr") ? "_fr" : "") + ".png");
    }

    protected void addDraggableSprite(b image, int imagex, int imagey, final g.a.a.d.h.b answer, final int x, final int y) {
        c_2 sprite = new c_2(imagex, imagey, image) {
            @Override
            public boolean d(a motionEvent, float mx, float my) {
                if (motionEvent.f()) {
                    // These are recorded on f() events and reused by every later g() event until
                    // the next f().
                    touchStartX = mx;
                    touchStartY = my;
                }
                if(motionEvent.g()) {
                    // Subtracting the start point keeps the same spot of the image under the
                    // finger while dragging.
                    float newcornerx = motionEvent.d()-touchStartX;
                    float newcornery = motionEvent.e()-touchStartY;

                    // keep the image covering the whole camera view
                    if (newcornerx>=0) newcornerx = 0;
                    if (newcornery>=0) newcornery = 0;

                    // Clamped so the far edges never come inside the view. With a 720-wide camera
                    // and a 4096-wide sprite, the corner stops at -3376.
                    if (newcornerx <= camera.getWidth() - getWidth() - 0)
                        newcornerx = camera.getWidth() - getWidth() - 0;
                    if (newcornery <= camera.getHeight() - getHeight() - 0)
                        newcornery = camera.getHeight() - getHeight() - 0;

                    D(newcornerx, newcornery);

                    // The answer gets the same fixed offset after every drag, so it stays pinned
                    // to one place on the background.
                    answer.D(R() + x, c0() + y);
                }
                return true;
            }
        };
        sprite.g(1f);
        scene.X(sprite);
        scene.q().T(sprite);
    }
}
