/*
 * Lays out the characters of a string resource as separate coloured, touchable letters on a grid.
 * Tapping a letter hides it, and the reset button shows every letter again. Each letter's font
 * comes from letterColor using the letter's index in the string. Spaces get no label but still use
 * up their grid slot and colour index. All labels are kept in letterLabels so the reset button can
 * reach them.
 */
package garsavel.brain.activity.levels;

import android.graphics.Color;
import android.view.MotionEvent;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

import java.util.ArrayList;
import java.util.List;

import garsavel.brain.R;
import garsavel.brain.activity.BaseLevelActivity;

public class Level28 extends BaseLevelActivity {

    private Font grayLetter;
    private Font whiteLetter;
    private Font blueLetter;
    private Font pinkLetter;
    private Font redLetter;
    private Font yellowLetter;
    private Font greenLetter;
    protected TextureRegion resetImage;

    private final List<RectangularShape> letterLabels = new ArrayList<>();

    /**
     * The letter becomes a one-character Text that hides on ACTION_UP. It stays registered as a
     * touch area while hidden.
     */
    private void addLetterLabel(char letter, float x, float y, Font font) {
        Text label = new Text(x, y, font, "" + letter, HorizontalAlign.LEFT){
            @Override
            public boolean onAreaTouched(TouchEvent evt, float touchX, float touchY) {
                if (evt.getAction() == MotionEvent.ACTION_UP) {
                    setVisible(false);
                }
                return true;
            }
        };
        scene.getLastChild().attachChild(label);
        scene.registerTouchArea(label);
        letterLabels.add(label);
    }

    /**
     * Cycles through seven fonts by index. For example, index 9 gives 9 % 7 = 2 and the red font,
     * and index 14 wraps back to blue.
     */
    private Font letterColor(int idx) {
        switch (idx % 7) {
            case 0:  return blueLetter;    // 蓝色
            case 1:  return pinkLetter;    // 粉色
            case 2:  return redLetter;     // 红色
            case 3:  return whiteLetter;   // 白色
            case 4:  return greenLetter;   // 绿色
            case 5:  return grayLetter;
            default: return yellowLetter;
        }
    }

    @Override
    public Scene onLoadScene() {
        setUpScene();

        float startY = (CAMERA_HEIGHT - 720.0F) / 2.0F;
        String letters = getString(R.string.level28letters);
        for (int index = 0; index < letters.length(); index++) {
            // A space produces no label, which leaves a gap in the grid; the next letter keeps its
            // own index for position and colour.
            if (letters.charAt(index) != ' ') {
                Font font = letterColor(index);
                // Ten per row: x is 40 + (index % 10) * 40. Each group of ten drops 120 and odd
                // indices sit 60 lower. For example, index 13 gives x 160 and y startY + 310.
                addLetterLabel(letters.charAt(index), 40 + index * 40 - (index / 10) * 40 * 10, startY + 130 + (index / 10) * 120 + index % 2 * 60, font);
            }
        }

        // The position given here is replaced after setSize below, which puts the 50-pixel button
        // 30 pixels from the left and bottom edges.
        Sprite reset = new Sprite(30, CAMERA_HEIGHT - 90, resetImage) {
            @Override
            public boolean onAreaTouched(TouchEvent evt, float touchX, float touchY) {
                pressButton(this, evt);
                if (evt.isActionUp()) {
                    // Touching the reset button calls setVisible(true) on every letter, which undoes the
                    // setVisible(false) applied on ACTION_UP.
                    for (RectangularShape letterLabel : letterLabels) {
                        letterLabel.setVisible(true);
                    }
                }
                return true;
            }
        };
        reset.setSize(50, 50);
        reset.setPosition(30, CAMERA_HEIGHT - reset.getHeight() - 30);
        scene.getLastChild().attachChild(reset);
        scene.registerTouchArea(reset);

        return scene;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        // All seven letter fonts use size 55, so letters of different colours are the same size on
        // the grid.
        redLetter = loadFont(55, Color.RED);
        yellowLetter = loadFont(55, Color.YELLOW);
        greenLetter = loadFont(55, Color.GREEN);
        whiteLetter = loadFont(55, Color.WHITE);
        grayLetter = loadFont(55, Color.rgb(200, 200, 200));
        blueLetter = loadFont(55, Color.BLUE);
        pinkLetter = loadFont(55, Color.rgb(255, 105, 180));

        redLetter = loadFont(55, Color.RED);
        resetImage = loadTexture(256, 256, "gfx/reset.png");
    }
}
