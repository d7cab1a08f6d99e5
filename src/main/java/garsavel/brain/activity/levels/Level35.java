package garsavel.brain.activity.levels;

import android.graphics.Color;

import g.a.a.g.c.a;
import g.a.a.g.d.f.b;

import java.util.ArrayList;
import java.util.List;

import garsavel.brain.activity.GameActivity;

public class Level35 extends GameActivity {

    private static class LetterBox {
        private final g.a.a.d.j.b label;
        private final g.a.a.d.f.c_2 box;

        LetterBox(g.a.a.d.j.b label, g.a.a.d.f.c_2 box) {
            this.label = label;
            this.box = box;
        }
    }

    private final List<LetterBox> letterBoxes = new ArrayList<>();

    private a font;
    private b resetImage;

    @Override
    public g.a.a.d.g.b c() {
        initScene();

        // The colour is 11, 25, 52 out of 255, scaled to the 0..1 range.
        scene.N().Q(11f / 255f, 25f / 255f, 52f / 255f);
        background.f0(720);
        background.D(0, CAMERA_HEIGHT - background.getHeight());

        float startY = 300 + (CAMERA_HEIGHT - 720) / 2f;
        String euros = (String) levelInfo.getAnswers().get(0);
        int offsetX = 0;
        // every letter of the answer is followed by "is"
        StringBuilder letters = new StringBuilder();
        // An answer of n characters gives 3n labels, so "ab" becomes "aisbis".
        for (int i = 0; i < euros.length(); i++) {
            letters.append(euros.charAt(i));
            letters.append("is");
        }
        for (int i = 0; i < letters.length(); i++) {
            g.a.a.d.j.b label = addLetter(String.valueOf(letters.charAt(i)), offsetX, startY, font);
            // Each label advances by its own width plus 5, so offsetX ends as the full row width
            // used for centring.
            offsetX += label.getWidth() + 5;
        }
        centerRow(letterBoxes, offsetX);
        addResetButton();

        return scene;
    }

    @Override
    public void e() {
        super.e();
        font = loadFont(45, Color.parseColor("#c47938"));
        resetImage = loadTexture(128, 128, "gfx/reset.png");
    }

    private g.a.a.d.j.b addLetter(String letter, float x, float y, a font) {
        final g.a.a.d.j.b label = new g.a.a.d.j.b(x, y, font, letter);
        // The tap box starts at the label's corner, is 4 wider than the letter and 50 tall.
        final g.a.a.d.f.c_2 box = new g.a.a.d.f.c_2(x, y, label.getWidth() + 4, 50) {
            @Override
            public boolean d(g.a.a.f.a.a motionEvent, float mx, float my) {
                if (motionEvent.a() == 1) {
                    // Only revealLetters calls G(true) on labels again.
                    label.G(false);
                }
                return true;
            }
        };

        box.Q(0, 255, 0);
        box.g(0);

        letterBoxes.add(new LetterBox(label, box));

        scene.q().T(label);
        scene.q().T(box);
        scene.X(box);

        return label;
    }

    private void addResetButton() {
        g.a.a.d.i.c_2 reset = new g.a.a.d.i.c_2(0, 0, resetImage) {
            @Override
            public boolean d(g.a.a.f.a.a motionEvent, float mx, float my) {
                pressButton(this, motionEvent);
                if (motionEvent.h()) {
                    revealLetters();
                }
                return true;
            }
        };

        reset.g0(50, 50);
        // Placed 30 from the left and 30 above the bottom, using the height read after g0(50, 50).
        reset.D(30, CAMERA_HEIGHT - 30 - reset.getHeight());

        scene.q().T(reset);
        scene.X(reset);
    }

    private void centerRow(List<LetterBox> letterBoxes, int totalWidth) {
        // Integer division, so an odd leftover width drops half a pixel.
        int horizontalOffset = (CAMERA_WIDTH - totalWidth) / 2;
        for (LetterBox letter: letterBoxes) {
            letter.label.D(letter.label.R() + horizontalOffset, letter.label.c0());
            letter.box.D(letter.box.R() + horizontalOffset, letter.box.c0());
        }
    }

    private void revealLetters() {
        for (LetterBox letter: letterBoxes) {
            // Every label is restored, including those never tapped.
            letter.label.G(true);
        }
    }
}
