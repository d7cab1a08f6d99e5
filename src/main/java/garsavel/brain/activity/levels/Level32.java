/*
 * Shows a large picture that the player pans with a finger, with a small answer image kept at a
 * fixed spot on it; the French image is used when the device language is fr. The touch handler in
 * addDraggableSprite moves the picture and clamps it to the camera bounds. It then moves the
 * answer sprite to the picture's new corner plus a fixed offset, so both travel together.
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import java.util.Locale;

import garsavel.brain.activity.GameActivity;

public class Level32 extends GameActivity {

    private TextureRegion backgroundImage, answerImage;
    float touchStartX = 0f, touchStartY = 0f;


    @Override
    public Scene onLoadScene() {
        initScene();


        // 930, 1370 is the background's start corner -1000, -1000 plus the 1930, 2370 offset
        // passed below, so the answer starts where every later move puts it. Attaching it after
        // the background draws it on top.
        Sprite answerRect = new Sprite(930, 1370, answerImage);
        addDraggableSprite(backgroundImage, -1000, -1000, answerRect, 1930, 2370);
        scene.getLastChild().attachChild(answerRect);

        onLevelLoaded();

        return scene;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();

        backgroundImage = loadTexture(4096, 4096, "gfx/level32-highres_empty.jpg");
        answerImage = loadTexture(256, 128, "gfx/level32-answer" + (Locale.getDefault().getLanguage().equals("fr") ? "_fr" : "") + ".png");
    }

    protected void addDraggableSprite(TextureRegion image, int imagex, int imagey, final RectangularShape answer, final int x, final int y) {
        Sprite sprite = new Sprite(imagex, imagey, image) {
            @Override
            public boolean onAreaTouched(TouchEvent motionEvent, float mx, float my) {
                if (motionEvent.isActionDown()) {
                    // These are recorded on isActionDown() events and reused by every later isActionMove() event until
                    // the next isActionDown().
                    touchStartX = mx;
                    touchStartY = my;
                }
                if(motionEvent.isActionMove()) {
                    // mx and my are local to the sprite, so subtracting the grab point from the
                    // scene touch position keeps the grabbed spot under the finger.
                    float newcornerx = motionEvent.getX()-touchStartX;
                    float newcornery = motionEvent.getY()-touchStartY;

                    // keep the image covering the whole camera view
                    if (newcornerx>=0) newcornerx = 0;
                    if (newcornery>=0) newcornery = 0;

                    // These lower bounds are applied after the zero caps and win over them. For a
                    // 4096-wide sprite and a 480-wide camera, x stays within -3616 to 0.
                    if (newcornerx <= camera.getWidth() - getWidth() - 0)
                        newcornerx = camera.getWidth() - getWidth() - 0;
                    if (newcornery <= camera.getHeight() - getHeight() - 0)
                        newcornery = camera.getHeight() - getHeight() - 0;

                    setPosition(newcornerx, newcornery);

                    answer.setPosition(getX() + x, getY() + y);
                }
                return true;
            }
        };
        sprite.setAlpha(1f);
        scene.registerTouchArea(sprite);
        scene.getLastChild().attachChild(sprite);
    }
}
