/*
 * Draws one circle sprite of fixed 384x383 size in the middle of the camera.
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.activity.GameActivity;

public class Level4 extends GameActivity
{
    private TextureRegion circleTexture;

    @Override
    public Scene onLoadScene()
    {
        initScene();

        Sprite circle = new Sprite(
            (CAMERA_WIDTH - 384.f) / 2,
            (CAMERA_HEIGHT - 383.f) / 2,
                circleTexture
        );
        // The size is set to the same 384x383 used in the constructor's centring, so the computed
        // position matches the drawn size whatever the region's own dimensions.
        circle.setWidth(384.f);
        circle.setHeight(383.f);
        scene.getLastChild().attachChild(circle);

        return scene;
    }

    @Override
    public void onLoadResources()
    {
        super.onLoadResources();

        circleTexture = loadTexture(512, 512, "gfx/level4-circle.png");
    }
}
