/*
 * Shows the level's first answer with "is" after each letter, one character per cell, and lets the
 * player tap characters to hide them; a reset button shows them all again. Each character is a
 * Text with an invisible Rectangle over it. Both are kept together as a LetterBox in letterBoxes,
 * so centerRow and revealLetters can reach every pair later. Cells are laid out from x 0, stepping
 * by each label's width plus 5, and then shifted as a row toward the middle of the camera.
 */
package garsavel.brain.activity.levels;

import android.graphics.Color;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import java.util.ArrayList;
import java.util.List;

import garsavel.brain.activity.GameActivity;

public class Level35 extends GameActivity {

    private static class LetterBox {
        private final Text label;
        private final Rectangle box;

        LetterBox(Text label, Rectangle box) {
            this.label = label;
            this.box = box;
        }
    }

    private final List<LetterBox> letterBoxes = new ArrayList<>();

    private Font font;
    private TextureRegion resetImage;

    @Override
    public Scene onLoadScene() {
        initScene();

        // Components are divided by 255 because the engine takes colors as floats from 0 to 1.
        scene.getBackground().setColor(11f / 255f, 25f / 255f, 52f / 255f);
        background.setHeight(720);
        // Pins the 720-high background to the bottom edge of the camera.
        background.setPosition(0, CAMERA_HEIGHT - background.getHeight());

        float startY = 300 + (CAMERA_HEIGHT - 720) / 2f;
        String answer = levelInfo.getAnswers().get(0);
        int offsetX = 0;
        // every letter of the answer is followed by "is"
        StringBuilder letters = new StringBuilder();
        // For "ab" this builds "aisbis", which gives six cells.
        for (int i = 0; i < answer.length(); i++) {
            letters.append(answer.charAt(i));
            letters.append("is");
        }
        for (int i = 0; i < letters.length(); i++) {
            Text label = addLetter(String.valueOf(letters.charAt(i)), offsetX, startY, font);
            // The compound int += float assignment truncates at each step, so fractional label
            // widths are dropped before the next character is placed.
            offsetX += label.getWidth() + 5;
        }
        centerRow(letterBoxes, offsetX);
        addResetButton();

        return scene;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        font = loadFont(45, Color.parseColor("#c47938"));
        resetImage = loadTexture(128, 128, "gfx/reset.png");
    }

    private Text addLetter(String letter, float x, float y, Font font) {
        final Text label = new Text(x, y, font, letter);
        // The touch box starts at the label's corner, is 4 wider than the label and is 50 high.
        final Rectangle box = new Rectangle(x, y, label.getWidth() + 4, 50) {
            @Override
            public boolean onAreaTouched(TouchEvent motionEvent, float mx, float my) {
                if (motionEvent.getAction() == TouchEvent.ACTION_UP) {
                    // Only revealLetters calls setVisible(true) on labels again.
                    label.setVisible(false);
                }
                return true;
            }
        };

        box.setColor(0, 255, 0);
        // Alpha 0 keeps the box invisible, so only its touch area matters.
        box.setAlpha(0);

        letterBoxes.add(new LetterBox(label, box));

        scene.getLastChild().attachChild(label);
        scene.getLastChild().attachChild(box);
        scene.registerTouchArea(box);

        return label;
    }

    private void addResetButton() {
        Sprite reset = new Sprite(0, 0, resetImage) {
            @Override
            public boolean onAreaTouched(TouchEvent motionEvent, float mx, float my) {
                pressButton(this, motionEvent);
                if (motionEvent.isActionUp()) {
                    revealLetters();
                }
                return true;
            }
        };

        reset.setSize(50, 50);
        // Placed 30 from the left and 30 above the bottom, using the height read after setSize(50, 50).
        reset.setPosition(30, CAMERA_HEIGHT - 30 - reset.getHeight());

        scene.getLastChild().attachChild(reset);
        scene.registerTouchArea(reset);
    }

    private void centerRow(List<LetterBox> letterBoxes, int totalWidth) {
        // Uses integer division. A row 300 wide on a 480-wide camera moves every label and box 90
        // to the right.
        int horizontalOffset = (CAMERA_WIDTH - totalWidth) / 2;
        for (LetterBox letter: letterBoxes) {
            letter.label.setPosition(letter.label.getX() + horizontalOffset, letter.label.getY());
            letter.box.setPosition(letter.box.getX() + horizontalOffset, letter.box.getY());
        }
    }

    private void revealLetters() {
        for (LetterBox letter: letterBoxes) {
            // Boxes stay registered as touch areas, so the revealed characters can be hidden
            // again.
            letter.label.setVisible(true);
        }
    }
}
