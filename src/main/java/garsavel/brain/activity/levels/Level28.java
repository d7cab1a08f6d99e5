package garsavel.brain.activity.levels;

import android.graphics.Color;
import android.view.MotionEvent;

import g.a.a.d.i.c_2;
import g.a.a.g.c.a;
import g.a.a.g.d.f.b;

import java.util.ArrayList;
import java.util.List;

import garsavel.brain.R;
import garsavel.brain.activity.BaseLevelActivity;

public class Level28 extends BaseLevelActivity {

    private a grayLetter;
    private a whiteLetter;
    private a blueLetter;
    private a pinkLetter;
    private a redLetter;
    private a yellowLetter;
    private a greenLetter;
    protected b resetImage;

    private final List<g.a.a.d.h.b> letterLabels = new ArrayList<>();

    private void addLetterLabel(char letter, float x, float y, a font) {
        g.a.a.d.j.b label = new g.a.a.d.j.b(x, y, font, "" + letter, g.a.a.j.b.LEFT){
            @Override
            public boolean d(g.a.a.f.a.a evt, float touchX, float touchY) {
                if (evt.a() == MotionEvent.ACTION_UP) {
                    G(false);
                }
                return true;
            }
        };
        m.q().T(label);
        m.X(label);
        letterLabels.add(label);
    }

    /**
     * Cycles seven fonts by index, so the colour repeats every seven characters.
     */
    private a letterColor(int idx) {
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
    public g.a.a.d.g.b c() {
        setUpScene();

        float startY = (CAMERA_HEIGHT - 720.0F) / 2.0F;
        String letters = getString(R.string.level28letters);
        for (int row = 0; row < letters.length(); row++) {
            // Spaces create no label but still use up a position and a colour index.
            if (letters.charAt(row) != ' ') {
                a font = letterColor(row);
                // Ten per row: x is 40 + (row % 10) * 40. Each group of ten drops 120 and odd
                // indices sit 60 lower. For example, index 13 gives x 160 and y startY + 310.
                addLetterLabel(letters.charAt(row), 40 + row * 40 - (row / 10) * 40 * 10, startY + 130 + (row / 10) * 120 + row % 2 * 60, font);
            }
        }

        c_2 reset = new c_2(30, CAMERA_HEIGHT - 90, resetImage) {
            @Override
            public boolean d(g.a.a.f.a.a evt, float touchX, float touchY) {
                pressButton(this, evt);
                if (evt.h()) {
                    // Touching the reset button calls G(true) on every letter, which undoes the
                    // G(false) applied on ACTION_UP.
                    for (g.a.a.d.h.b wordLabel : letterLabels) {
                        wordLabel.G(true);
                    }
                }
                return true;
            }
        };
        reset.g0(50, 50);
        reset.D(30, CAMERA_HEIGHT - reset.getHeight() - 30);
        m.q().T(reset);
        m.X(reset);

        return m;
    }

    @Override
    public void e() {
        super.e();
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
