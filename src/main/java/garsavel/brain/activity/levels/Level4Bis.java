/*
 * A level solved by pressing and releasing one button: the button gives pressed feedback on every
 * touch event and completes the level when the finger is lifted.
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

import garsavel.brain.activity.GameActivity;

public class Level4Bis extends GameActivity
{
    @Override
    public Scene onLoadScene()
    {
        initScene();

        // The button's left edge is placed at (CAMERA_WIDTH - 200) / 2 and its top at half the
        // camera height; buttonTexture comes from GameActivity.
        TiledSprite button = new TiledSprite(
                (CAMERA_WIDTH - 200) / 2,
                CAMERA_HEIGHT / 2,
                buttonTexture
        )
        {
            @Override
            public boolean onAreaTouched(TouchEvent e, float wx, float wy)
            {
                // Touch handling runs on every event, but the level is solved only when e.isActionUp() is
                // true.
                Level4Bis.this.pressButton(this, e);
                if (e.isActionUp())
                    Level4Bis.this.levelCompleted();

                return true;
            }
        };
        scene.getLastChild().attachChild(button);
        scene.registerTouchArea(button);
        return scene;
    }
}
