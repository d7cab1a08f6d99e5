package garsavel.brain.activity.levels;

import android.graphics.Color;
import android.util.Pair;

import g.a.a.d.f.c_2;
import g.a.a.d.j.b;
import g.a.a.g.c.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garsavel.brain.activity.GameActivity;

public class Level33 extends GameActivity {

    private a redFont;
    private a blackFont;
    private final Map<Integer, DigitCounter> digitCounters = new HashMap<>();

    /**
     * Holds one decimal digit as text. value must always parse as an int, or increment throws.
     */
    private static class DigitCounter {
        private final String target;
        private String value;

        DigitCounter(String target, String value) {
            this.target = target;
            this.value = value;
        }

        public void increment() {
            int val = Integer.parseInt(value);
            // 9 wraps to 0, so any target is reached within ten taps.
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
    public g.a.a.d.g.b c() {
        initScene();

        // The row sits 300 down inside a 720-tall layout that is centred vertically.
        float baseOffsetY = 300 + (CAMERA_HEIGHT - 720) / 2f;
        String euros = (String) levelInfo.getAnswers().get(0);
        int offsetX = 0;
        String digit;
        int j = 0;
        final List<Pair<b, c_2>> cells = new ArrayList<>();

        // digits 1 and 2 are shown as they are, every other digit has to be found by tapping
        for (int i = 0; i < euros.length(); i++, offsetX += 30) {
            digit = String.valueOf(euros.charAt(i));
            // Every character of the answer must be a decimal digit, or parseInt throws.
            int val = Integer.parseInt(digit);
            if (val == 1 || val == 2) {
                b digitText = new b(offsetX, baseOffsetY, blackFont, digit, g.a.a.j.b.LEFT);
                cells.add(new Pair<>(digitText, null));
                scene.q().T(digitText);
            } else {
                // Keys count only hidden digits, starting at 1, so j is not the position in the
                // answer. Hidden cells start at "1", and 1 is never hidden, so no cell matches at
                // load.
                digitCounters.put(++j, new DigitCounter(digit, "1"));
                cells.add(createDigitCell(j, offsetX, baseOffsetY, redFont));
            }
        }

        centerRow(cells, offsetX);

        return scene;
    }

    private boolean isSolved() {
        boolean result = true;
        for (Map.Entry<Integer, DigitCounter> entry : digitCounters.entrySet()) {
            // Every counter must match. With no hidden digits this is true, but no tap handler
            // exists to call it.
            result = result && entry.getValue().isMatched();
        }
        return result;
    }

    private Pair<b, c_2> createDigitCell(final int digit, float x, float y, a font) {
        final g.a.a.d.j.a cell = new g.a.a.d.j.a(x, y, font, "1", 1);
        c_2 button = new c_2(x, y, 40, 70) {
            @Override
            public boolean d(g.a.a.f.a.a motionEvent, float mx, float my) {
                if (motionEvent.a() == 1) {
                    DigitCounter digitCounter = digitCounters.get(digit);
                    digitCounter.increment();

                    cell.m0(digitCounter.value);

                    if (isSolved()) {
                        levelCompleted();
                    }
                }
                return true;
            }
        };

        button.Q(0, 255, 0);
        button.g(0);

        scene.q().T(cell);
        scene.q().T(button);
        scene.X(button);

        return new Pair<b, c_2>(cell, button);
    }

    private void centerRow(List<Pair<b, c_2>> cells, int totalWidth) {
        // Integer division. For a 150-wide row on a 720-wide camera, every cell moves right by
        // 285.
        int horizontalOffset = (CAMERA_WIDTH - totalWidth) / 2;
        for (Pair<b, c_2> cell: cells) {
            cell.first.D(cell.first.R() + horizontalOffset, cell.first.c0());
            // Digits shown as plain text get no tap area, so second is null for them.
            if (cell.second != null) {
                cell.second.D(cell.second.R() + horizontalOffset, cell.second.c0());
            }
        }
    }

    @Override
    public void e() {
        super.e();

        redFont = loadFont(55, Color.RED);
        blackFont = loadFont(55, Color.BLACK);
    }
}
