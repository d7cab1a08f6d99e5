/*
 * Builds a level of four textured buttons in a two-by-two grid, each with a version string drawn
 * in white on top of it. onLoadResources loads the four button textures and the font before
 * onLoadScene uses them, following the engine's load order. Each button is a Sprite whose touch
 * handler answers a release with a toast built from a localized format string and that button's
 * version. No handler here ends the level.
 */
package garsavel.brain.activity.levels;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.Toast;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;
import garsavel.brain.util.ScreenUtils;
import garsavel.brain.view.ToastHelper;

public class Level31 extends GameActivity {

    private TextureRegion blueButton, brownButton, pinkButton, greenButton;
    private Font font;

    @Override
    public Scene onLoadScene() {
        initScene();

        // Centers a 720-high block below a 125-high top band. With CAMERA_HEIGHT 965, (965 - 845)
        // / 2 + 125 gives 185, so the two rows sit at y 435 and 585.
        float topMargin = (CAMERA_HEIGHT - 125 - 720) / 2f + 125;
        final float TOP_BUTTON_Y = 250;
        final float BOTTOM_BUTTON_Y = 400;
        final float leftButtonX = 20;
        final float rightButtonX = 260;

        addLevelButton(blueButton, leftButtonX, topMargin + TOP_BUTTON_Y, "0.2");
        addLevelButton(brownButton, rightButtonX, topMargin + TOP_BUTTON_Y, "1.0");
        addLevelButton(pinkButton, leftButtonX, topMargin + BOTTOM_BUTTON_Y, "2.7");
        addLevelButton(greenButton, rightButtonX, topMargin + BOTTOM_BUTTON_Y, "3.1");

        return scene;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();

        blueButton = loadTexture(512, 512, "gfx/level31-button-blue.png");
        brownButton = loadTexture(512, 512, "gfx/level31-button-brown.png");
        pinkButton = loadTexture(512, 512, "gfx/level31-button-pink.png");
        greenButton = loadTexture(512, 512, "gfx/level31-button-green.png");

        font = loadFont(38, Color.WHITE);
    }

    // Every button is wrong: tapping one only shows a toast naming its version
    private void addLevelButton(TextureRegion image, float x, float y, final String version) {
        RectangularShape levelButton = new Sprite(x, y, image) {
            @Override
            public boolean onAreaTouched(TouchEvent motionEvent, float mx, float my) {
                // Acting only on release gives one toast per tap, and returning true for every
                // event also claims the down and move events.
                if (motionEvent.isActionUp()) {
                    Toast toast = ToastHelper.makeText(Level31.this, String.format(getString(R.string.level31incorrect_version), version), Toast.LENGTH_SHORT);
                    // Pins the toast at the top, horizontally centered, 130 dp down, converted to
                    // pixels for this screen.
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dpToPx(Level31.this, 80 + 50));
                    toast.show();
                }
                return true;
            }
        };
        levelButton.setSize(200, 90);
        scene.getLastChild().attachChild(levelButton);
        scene.registerTouchArea(levelButton);

        // The label is offset 75 right and 25 down inside the 200 by 90 button area set above.
        Text text = new Text(x + 75, y + 25, font, version, HorizontalAlign.LEFT);
        scene.getLastChild().attachChild(text);
    }
}
