/*
 * Builds a static level of three tilted picture panels, each made of a background sprite with the
 * air, water or earth image framed on top. addImagePanel uses one shared background texture for
 * every panel. It gives the background and the image the same rotation so they turn together.
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.activity.BaseLevelActivity;

public class Level26 extends BaseLevelActivity {

    private TextureRegion backgroundImage;
    private TextureRegion earthImage;
    private TextureRegion waterImage;
    private TextureRegion airImage;

    @Override
    public Scene onLoadScene() {
        setUpScene();

        // Three panels whose rotation arguments are 10, 350 and 10. The water panel is centred
        // vertically for a 210-high image.
        addImagePanel(airImage, 160, 150 , 10);
        addImagePanel(waterImage, 40, (CAMERA_HEIGHT - 210.0F) / 2.0F , 350);
        addImagePanel(earthImage, 200, CAMERA_HEIGHT - 370 , 10);

        finishScene();
        return scene;
    }

    private void addImagePanel(TextureRegion img, float x, float y, int rotation) {
        Sprite back = new Sprite(x, y, backgroundImage);
        scene.getLastChild().attachChild(back);

        // The framed sprite sits at offset 3,3 inside the background. Shrinking it by 6 in each
        // dimension takes 3 off each side and leaves an even border of background around the
        // picture.
        Sprite frame = addFramedSprite(img, x, y, 3, 3, back, -3, -3);
        frame.setSize(frame.getWidth() - 6, frame.getHeight() - 6);

        // Background and picture get the same angle after sizing, so the border stays even once
        // tilted.
        back.setRotation(rotation);
        frame.setRotation(rotation);
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        backgroundImage = loadTexture(256, 256, "gfx/level26-img_bg.jpg");
        earthImage = loadTexture(256, 256, "gfx/level26-earth.jpg");
        airImage = loadTexture(256, 256, "gfx/level26-air.jpg");
        waterImage = loadTexture(256, 256, "gfx/level26-water.jpg");
    }
}
