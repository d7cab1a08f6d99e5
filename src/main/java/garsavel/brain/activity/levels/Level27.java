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

public class Level27 extends BaseLevelActivity {

    private b exitImage;
    private b manImage;
    private c_2 exitSprite;
    private a font;
    private b resetImage;
    private c_2 manSprite;
    private final List<g.a.a.d.h.b> wordLabels = new ArrayList<>();

    /**
     * Pairs a subtitle label with its word, so checkSubtitle can compare text in on-screen order.
     */
    private static class WordEntry {
        private final g.a.a.d.j.b label;
        private final String text;
        WordEntry(g.a.a.d.j.b label, String text) {
            this.label = label;
            this.text = text;
        }
    }

    private boolean dragging = false;

    private List<WordEntry> subtitleWords = new ArrayList<>();

    /**
     * Splits on single spaces, so two spaces in a row give an empty word and an empty label. Gaps
     * are added only between words, never after the last one.
     */
    private List<WordEntry> makeWordEntries(String text, float startX, float y, a font, int space) {
        String[] splitedtext = text.split(" ");
        List<WordEntry> entries = new ArrayList<>();
        float x = startX;

        for (int i = 0; i < splitedtext.length; i++) {
            String word = splitedtext[i];
            boolean hasNext = (i < splitedtext.length - 1);

            // Every label, title and wall words included, is also appended to wordLabels. The
            // collision and reset loops therefore cover all of them, even where the returned list
            // is discarded.
            g.a.a.d.j.b label = makeWordLabel(word, x, y, font);

            x += label.getWidth() + (hasNext ? space : 0);
            entries.add(new WordEntry(label, word));
        }

        return entries;
    }

    private g.a.a.d.j.b makeWordLabel(final String word, float x, float y, a f) {
        g.a.a.d.j.b label = new g.a.a.d.j.b(x, y, f, word, g.a.a.j.b.LEFT){
            @Override
            public boolean d(g.a.a.f.a.a evt, float touchX, float touchY) {
                if (evt.a() == MotionEvent.ACTION_UP) {
                    G(false);
                    checkSubtitle();
                }
                return true;
            }
        };
        m.q().T(label);
        m.X(label);
        wordLabels.add(label);
        return label;
    }

    /**
     * Runs only when manSprite.a0(exitSprite) holds. The local subtitleWords shadows the field,
     * hence this.subtitleWords below.
     */
    private void checkSubtitle() {
        if (manSprite.a0(exitSprite)) {
            String exitSubtitle = getString(R.string.level27exitSubtitle);
            String[] subtitleWords = exitSubtitle.split(" ");
            boolean allMatch = true;
            int wordIndex = 0;
            boolean active = false;

            // Walks subtitle labels in order and compares only those whose s() is true against the
            // exit words. For example, exit "A B C" matches labels "A X B C" when X's s() is
            // false.
            for (WordEntry entry : this.subtitleWords) {
                if (entry.label.s()) {
                    active = true;
                    if (wordIndex >= subtitleWords.length || !subtitleWords[wordIndex].equals(entry.text)) {
                        allMatch = false;
                        break;
                    }
                    wordIndex++;
                }
            }

            // At least one label must be considered, and the count must equal the exit word count,
            // so a shorter correct prefix does not complete the level.
            if (active && allMatch && wordIndex == subtitleWords.length) {
                levelCompleted();
            }
        }
    }

    /**
     * Setting dragging makes later ACTION_MOVE events ignored until the next ACTION_DOWN, so the
     * man does not jump back under the finger.
     */
    private void resetManPosition() {
        dragging = true;
        manSprite.D(120, 240);
    }

    @Override
    public g.a.a.d.g.b c() {
        setUpScene();
        titleLabel.G(false); subtitleLabel.G(false);

        float startY = (CAMERA_HEIGHT - 720.0F) / 2.0F;

        makeWordEntries(levelInfo.getTitle(), titleLabel.R(), titleLabel.c0(), titleFont, 28);
        subtitleWords = makeWordEntries(levelInfo.getSubtitle(), subtitleLabel.R(), subtitleLabel.c0(), subtitleFont, 8);
        makeWordEntries( getString(R.string.level27wall), 20, startY + 400, wallFont, 11);

        exitSprite = new c_2(300, startY + 520, exitImage);
        exitSprite.g0(173, 130);
        m.q().T(exitSprite);

        manSprite = new c_2(120, 240, manImage) {
            @Override
            public boolean d(g.a.a.f.a.a evt, float touchX, float touchY) {
                pressButton(this, evt);

                if (evt.a() == MotionEvent.ACTION_MOVE && !dragging) {
                    moveManWithinBounds(evt, this);
                    for (g.a.a.d.h.b wordLabel : wordLabels) {
                        // Touching any word label whose s() is true sends the man back to the
                        // start.
                        if (a0(wordLabel) && wordLabel.s()) {
                            resetManPosition();
                        }
                    }
                    checkSubtitle();
                } else if (evt.a() == MotionEvent.ACTION_DOWN) {
                    dragging = false;
                }

                return true;
            }
        };
        manSprite.g0(37, 55);
        m.q().T(manSprite);
        m.X(manSprite);

        c_2 reset = new c_2(0, 0, resetImage) {
            @Override
            public boolean d(g.a.a.f.a.a evt, float touchX, float touchY) {
                if (evt.a() == MotionEvent.ACTION_UP) {
                    resetManPosition();

                    for (g.a.a.d.h.b wordLabel : wordLabels) {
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

        m.d0(true);

        finishScene();
        return m;
    }

    @Override
    public void e() {
        super.e();
        wallFont = loadFont(34, Color.BLACK);
        exitImage = loadTexture(512, 512, "gfx/level27-exit.png");
        manImage = loadTexture(512, 512, "gfx/level27-man.png");
        resetImage = loadTexture(128, 128, "gfx/reset.png");
    }

    /**
     * Centres the sprite on the touch point, then clamps it fully inside the camera. With a camera
     * width of 480 and a width of 37, x stays within 0 to 443.
     */
    public void moveManWithinBounds(g.a.a.f.a.a evt, c_2 manSprite) {
        float x = evt.d() - manSprite.getWidth() / 2;
        float y = evt.e() - manSprite.getHeight() / 2;
        if (x >= (camera.getWidth() - manSprite.getWidth())) {
            x = camera.getWidth() - manSprite.getWidth();
        }
        if (x <= 0)
            x = 0;
        if (y >= (camera.getHeight() - manSprite.getHeight()))
            y = camera.getHeight() - manSprite.getHeight();
        if (y <= 0)
            y = 0;
        manSprite.D(x, y);
    }
    private a wallFont;
}
