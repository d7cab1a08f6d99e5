package garsavel.brain.activity.levels;

import android.os.Handler;
import android.view.KeyEvent;

import g.a.a.d.i.c_2;
import g.a.a.f.a.a;

import garsavel.brain.activity.GameActivity;

public class Level6 extends GameActivity
{
    private g.a.a.g.d.f.b singleNoteTexture;
    private g.a.a.g.d.f.b doubleNoteTexture;

    /**
     * Created together with the activity on the main thread, so the delayed re-enables run there.
     */
    private final Handler handler = new Handler();

    private void addNote(g.a.a.g.d.f.b texture, float posX, float posY)
    {
        c_2 note = new c_2(posX, posY, texture)
        {
            private void enableNote()
            {
                G(true);
            }

            @Override
            public boolean d(a e, float wx, float wy)
            {
                // Hide the note for three seconds
                G(false);
                // Each touch posts its own re-enable 3 s later.
                handler.postDelayed(this::enableNote, 3000);

                return true;
            }
        };
        note.g0(100, 100);
        scene.X(note);
        scene.q().T(note);
    }

    @Override
    public g.a.a.d.g.b c()
    {
        initScene();

        // Each byte becomes a channel from 0 to 1, e.g. 0xb6 / 0xff = 182 / 255 ≈ 0.71.
        scene.N().Q(
                (float)0xb6 / 0xff,
                (float)0xb5 / 0xff,
                (float)0xbd / 0xff
        );

        background.f0(720);
        // CAMERA_HEIGHT minus the 720 background height, so the background sits on the bottom
        // edge. The notes are offset from its position.
        float emptySpaceY = CAMERA_HEIGHT - background.getHeight();
        background.D(0, emptySpaceY);

        addNote(doubleNoteTexture, 65, background.c0() + 100);
        addNote(singleNoteTexture, 45, background.c0() + 240);
        addNote(singleNoteTexture, 72, background.c0() + 350);

        return scene;
    }

    @Override
    public void e()
    {
        super.e();

        singleNoteTexture = loadTexture(256, 256, "gfx/level6-single_note.png");
        doubleNoteTexture = loadTexture(256, 256, "gfx/level6-double_note.png");
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent e)
    {
        switch (keyCode)
        {
            // Volume-down solves the level and never reaches super, so it does not change the
            // volume.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                levelCompleted();
                break;
            default:
                return super.onKeyDown(keyCode, e);
        }
        return true;
    }
}
