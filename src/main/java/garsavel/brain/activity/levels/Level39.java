/*
 * Shows a single apple sprite centred on the camera; there is no other interaction in the level
 * itself.
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.activity.GameActivity;

public class Level39 extends GameActivity
{
    private TextureRegion appleTexture;

    @Override
    public Scene onLoadScene()
    {
        initScene();

        /**
         * Apple sprite
         */
        Sprite apple = new Sprite(0, 0, appleTexture);
        // The sprite is built at (0, 0) first because its width and height are only known once it
        // exists, and centring needs them.
        apple.setPosition(
                (CAMERA_WIDTH - apple.getWidth()) / 2,
                (CAMERA_HEIGHT - apple.getHeight()) / 2
        );
        scene.getLastChild().attachChild(apple);

        return scene;
    }

    @Override
    public void onLoadResources()
    {
        super.onLoadResources();

        appleTexture = loadTexture(512, 512, "gfx/level39-apple.png");
    }
}
