/*
 * Draws three note sprites over a bottom-aligned 720 px background on a grey backdrop. Touching a
 * note hides it for three seconds, and pressing volume down completes the level.
 */
package garsavel.brain.activity.levels;

import android.os.Handler;
import android.view.KeyEvent;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.activity.GameActivity;

public class Level6 extends GameActivity
{
    private TextureRegion singleNoteTexture;
    private TextureRegion doubleNoteTexture;

    /**
     * Created with the activity, so the delayed re-show callbacks run on the thread that built it.
     */
    private final Handler handler = new Handler();

    private void addNote(TextureRegion texture, float posX, float posY)
    {
        Sprite note = new Sprite(posX, posY, texture)
        {
            private void enableNote()
            {
                setVisible(true);
            }

            @Override
            public boolean onAreaTouched(TouchEvent e, float wx, float wy)
            {
                // Hide the note for three seconds
                setVisible(false);
                // Every touch event the note receives hides it and posts its own re-show three
                // seconds later.
                handler.postDelayed(this::enableNote, 3000);

                return true;
            }
        };
        note.setSize(100, 100);
        scene.registerTouchArea(note);
        scene.getLastChild().attachChild(note);
    }

    @Override
    public Scene onLoadScene()
    {
        initScene();

        scene.getBackground().setColor(
                (float)0xb6 / 0xff,
                (float)0xb5 / 0xff,
                (float)0xbd / 0xff
        );

        // The background is forced to 720 high and pinned to the bottom edge. With an 800 high
        // camera, for example, it starts at y = 80, and the notes are placed relative to that top.
        background.setHeight(720);
        float emptySpaceY = CAMERA_HEIGHT - background.getHeight();
        background.setPosition(0, emptySpaceY);

        addNote(doubleNoteTexture, 65, background.getY() + 100);
        addNote(singleNoteTexture, 45, background.getY() + 240);
        addNote(singleNoteTexture, 72, background.getY() + 350);

        return scene;
    }

    @Override
    public void onLoadResources()
    {
        super.onLoadResources();

        singleNoteTexture = loadTexture(256, 256, "gfx/level6-single_note.png");
        doubleNoteTexture = loadTexture(256, 256, "gfx/level6-double_note.png");
    }

    /**
     * Volume down completes the level and is consumed by returning true; every other key goes to
     * the default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent e)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                levelCompleted();
                break;
            default:
                return super.onKeyDown(keyCode, e);
        }
        return true;
    }
}
