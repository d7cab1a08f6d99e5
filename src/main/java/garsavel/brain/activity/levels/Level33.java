/*
 * Turns the level's first answer, a string of digits, into a row of cells. Digits 1 and 2 are
 * drawn as fixed black text, and every other digit becomes a red counter that starts at 1 and
 * advances by one on each tap. Counters live in digitCounters under keys numbered from 1 in row
 * order. Each cell's touch handler increments its counter, shows the new value and calls isSolved,
 * which requires every counter to equal its target digit. The row is laid out from x 0 at 30 per
 * character, then centerRow shifts every cell toward the middle of the camera.
 */
package garsavel.brain.activity.levels;

import android.graphics.Color;
import android.util.Pair;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garsavel.brain.activity.GameActivity;

public class Level33 extends GameActivity {

    private Font redFont;
    private Font blackFont;
    private final Map<Integer, DigitCounter> digitCounters = new HashMap<>();

    /**
     * Keeps the digit as text, so matching is a plain string comparison against the target.
     */
    private static class DigitCounter {
        private final String target;
        private String value;

        DigitCounter(String target, String value) {
            this.target = target;
            this.value = value;
        }

        /**
         * Cycles 1 to 9, then 0, then 1 again, so a target of 5 needs 4 taps and a target of 0
         * needs 9. value must hold a number or parseInt throws.
         */
        public void increment() {
            int val = Integer.parseInt(value);
            if (val == 9) {
                val = 0;
            } else {
                val++;
            }
            value = String.valueOf(val);
        }

        public boolean isMatched() {
            return value.equals(target);
        }
    }

    @Override
    public Scene onLoadScene() {
        initScene();

        float baseOffsetY = 300 + (CAMERA_HEIGHT - 720) / 2f;
        String euros = levelInfo.getAnswers().get(0);
        int offsetX = 0;
        String digit;
        int j = 0;
        final List<Pair<Text, Rectangle>> cells = new ArrayList<>();

        // digits 1 and 2 are shown as they are, every other digit has to be found by tapping
        for (int i = 0; i < euros.length(); i++, offsetX += 30) {
            digit = String.valueOf(euros.charAt(i));
            // parseInt throws NumberFormatException if the answer holds a non-digit character.
            int val = Integer.parseInt(digit);
            if (val == 1 || val == 2) {
                Text digitText = new Text(offsetX, baseOffsetY, blackFont, digit, HorizontalAlign.LEFT);
                cells.add(new Pair<>(digitText, null));
                scene.getLastChild().attachChild(digitText);
            } else {
                // Pre-increment gives keys 1, 2, 3 in row order, and createDigitCell captures the
                // same j to look its counter up on each tap.
                digitCounters.put(++j, new DigitCounter(digit, "1"));
                cells.add(createDigitCell(j, offsetX, baseOffsetY, redFont));
            }
        }

        centerRow(cells, offsetX);

        return scene;
    }

    /**
     * With no counters the loop never runs and the result is true.
     */
    private boolean isSolved() {
        boolean result = true;
        for (Map.Entry<Integer, DigitCounter> entry : digitCounters.entrySet()) {
            result = result && entry.getValue().isMatched();
        }
        return result;
    }

    private Pair<Text, Rectangle> createDigitCell(final int counterKey, float x, float y, Font font) {
        // A capacity of one character is enough because a counter only takes the values 0 to 9.
        final ChangeableText cell = new ChangeableText(x, y, font, "1", 1);
        Rectangle button = new Rectangle(x, y, 40, 70) {
            @Override
            public boolean onAreaTouched(TouchEvent motionEvent, float mx, float my) {
                if (motionEvent.getAction() == TouchEvent.ACTION_UP) {
                    DigitCounter digitCounter = digitCounters.get(counterKey);
                    digitCounter.increment();

                    cell.setText(digitCounter.value);

                    if (isSolved()) {
                        levelCompleted();
                    }
                }
                return true;
            }
        };

        button.setColor(0, 255, 0);
        // Alpha 0 hides the rectangle, which serves only as a 40 by 70 touch area over the digit.
        // On the 30-wide step, neighbouring areas overlap by 10.
        button.setAlpha(0);

        scene.getLastChild().attachChild(cell);
        scene.getLastChild().attachChild(button);
        scene.registerTouchArea(button);

        return new Pair<Text, Rectangle>(cell, button);
    }

    private void centerRow(List<Pair<Text, Rectangle>> cells, int totalWidth) {
        // Uses integer division. Five characters give totalWidth 150, so on a 480-wide camera
        // every cell moves 165 to the right.
        int horizontalOffset = (CAMERA_WIDTH - totalWidth) / 2;
        for (Pair<Text, Rectangle> cell: cells) {
            cell.first.setPosition(cell.first.getX() + horizontalOffset, cell.first.getY());
            if (cell.second != null) {
                cell.second.setPosition(cell.second.getX() + horizontalOffset, cell.second.getY());
            }
        }
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();

        redFont = loadFont(55, Color.RED);
        blackFont = loadFont(55, Color.BLACK);
    }
}
