/*
 * Turns the title, the subtitle and a wall sentence into separate touchable word labels that hide
 * when tapped, and lets the player drag a small man sprite toward an exit sprite. Dragging the man
 * onto any still-visible word sends him back to the start. The reset button restores both the
 * start position and every word. checkSubtitle runs after each word tap and each drag step, and it
 * completes the level when the man overlaps the exit and the subtitle words still visible read
 * exactly the exit subtitle, in order. wordLabels feeds collision and reset, and subtitleWords
 * feeds the match.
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

public class Level27 extends BaseLevelActivity {

    private TextureRegion exitImage;
    private TextureRegion manImage;
    private Sprite exitSprite;
    private Font font;
    private TextureRegion resetImage;
    private Sprite manSprite;
    /**
     * Every word label from all three sentences, used for collisions with the man and by the reset
     * button.
     */
    private final List<RectangularShape> wordLabels = new ArrayList<>();

    /**
     * Pairs a label with the word it shows, so matching compares plain strings instead of reading
     * back the rendered text.
     */
    private static class WordEntry {
        private final Text label;
        private final String text;
        WordEntry(Text label, String text) {
            this.label = label;
            this.text = text;
        }
    }

    /**
     * Set by resetManPosition so that move events stop repositioning the man until the next
     * ACTION_DOWN. Without it the same drag would pull him straight back off the start.
     */
    private boolean dragging = false;

    private List<WordEntry> subtitleWords = new ArrayList<>();

    /**
     * Splits on single spaces and places each word's label right after the previous one, adding
     * the gap only between words. For example, widths 50 and 30 with space 8 put the second word
     * at startX + 58 and end the line at startX + 88.
     */
    private List<WordEntry> makeWordEntries(String text, float startX, float y, Font font, int space) {
        String[] splitedtext = text.split(" ");
        List<WordEntry> entries = new ArrayList<>();
        float x = startX;

        for (int i = 0; i < splitedtext.length; i++) {
            String word = splitedtext[i];
            boolean hasNext = (i < splitedtext.length - 1);

            Text label = makeWordLabel(word, x, y, font);

            x += label.getWidth() + (hasNext ? space : 0);
            entries.add(new WordEntry(label, word));
        }

        return entries;
    }

    /**
     * Each label hides itself on ACTION_UP and then rechecks the subtitle, because removing a word
     * can make the remaining ones match.
     */
    private Text makeWordLabel(final String word, float x, float y, Font f) {
        Text label = new Text(x, y, f, word, HorizontalAlign.LEFT){
            @Override
            public boolean onAreaTouched(TouchEvent evt, float touchX, float touchY) {
                if (evt.getAction() == MotionEvent.ACTION_UP) {
                    setVisible(false);
                    checkSubtitle();
                }
                return true;
            }
        };
        scene.getLastChild().attachChild(label);
        scene.registerTouchArea(label);
        wordLabels.add(label);
        return label;
    }

    /**
     * Runs only when manSprite.collidesWith(exitSprite) holds. The local subtitleWords shadows the field,
     * hence this.subtitleWords below.
     */
    private void checkSubtitle() {
        if (manSprite.collidesWith(exitSprite)) {
            String exitSubtitle = getString(R.string.level27exitSubtitle);
            String[] subtitleWords = exitSubtitle.split(" ");
            boolean allMatch = true;
            int wordIndex = 0;
            boolean active = false;

            // Walks subtitle labels in order and compares only those whose isVisible() is true against the
            // exit words. For example, exit "A B C" matches labels "A X B C" when X's isVisible() is
            // false.
            for (WordEntry entry : this.subtitleWords) {
                if (entry.label.isVisible()) {
                    active = true;
                    if (wordIndex >= subtitleWords.length || !subtitleWords[wordIndex].equals(entry.text)) {
                        allMatch = false;
                        break;
                    }
                    wordIndex++;
                }
            }

            // active rules out a fully hidden subtitle, and the length test rejects labels that
            // match only the first exit words.
            if (active && allMatch && wordIndex == subtitleWords.length) {
                levelCompleted();
            }
        }
    }

    private void resetManPosition() {
        dragging = true;
        manSprite.setPosition(120, 240);
    }

    @Override
    public Scene onLoadScene() {
        setUpScene();
        // The stock labels are hidden because per-word labels are drawn at their positions, in
        // their fonts.
        titleLabel.setVisible(false); subtitleLabel.setVisible(false);

        float startY = (CAMERA_HEIGHT - 720.0F) / 2.0F;

        // Only the subtitle entries are kept; title and wall labels matter only through
        // wordLabels.
        makeWordEntries(levelInfo.getTitle(), titleLabel.getX(), titleLabel.getY(), titleFont, 28);
        subtitleWords = makeWordEntries(levelInfo.getSubtitle(), subtitleLabel.getX(), subtitleLabel.getY(), subtitleFont, 8);
        makeWordEntries( getString(R.string.level27wall), 20, startY + 400, wallFont, 11);

        exitSprite = new Sprite(300, startY + 520, exitImage);
        exitSprite.setSize(173, 130);
        scene.getLastChild().attachChild(exitSprite);

        manSprite = new Sprite(120, 240, manImage) {
            @Override
            public boolean onAreaTouched(TouchEvent evt, float touchX, float touchY) {
                pressButton(this, evt);

                // Move events are ignored while dragging is true, that is after a reset and before
                // the finger is lifted and put down again.
                if (evt.getAction() == MotionEvent.ACTION_MOVE && !dragging) {
                    moveManWithinBounds(evt, this);
                    for (RectangularShape wordLabel : wordLabels) {
                        // Touching any word label whose isVisible() is true sends the man back to the
                        // start.
                        if (collidesWith(wordLabel) && wordLabel.isVisible()) {
                            resetManPosition();
                        }
                    }
                    // Rechecked after every move, so reaching the exit completes the level without
                    // another tap.
                    checkSubtitle();
                } else if (evt.getAction() == MotionEvent.ACTION_DOWN) {
                    dragging = false;
                }

                return true;
            }
        };
        manSprite.setSize(37, 55);
        scene.getLastChild().attachChild(manSprite);
        scene.registerTouchArea(manSprite);

        Sprite reset = new Sprite(0, 0, resetImage) {
            @Override
            public boolean onAreaTouched(TouchEvent evt, float touchX, float touchY) {
                if (evt.getAction() == MotionEvent.ACTION_UP) {
                    resetManPosition();

                    for (RectangularShape wordLabel : wordLabels) {
                        wordLabel.setVisible(true);
                    }
                }
                return true;
            }
        };
        reset.setSize(50, 50);
        // Places the 50-pixel button 30 pixels from the left and bottom edges.
        reset.setPosition(30, CAMERA_HEIGHT - reset.getHeight() - 30);
        scene.getLastChild().attachChild(reset);
        scene.registerTouchArea(reset);

        // With binding on, AndEngine keeps sending a touch to the area where it began, so a fast
        // drag still reaches the man when the finger gets ahead of him.
        scene.setTouchAreaBindingEnabled(true);

        finishScene();
        return scene;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        wallFont = loadFont(34, Color.BLACK);
        exitImage = loadTexture(512, 512, "gfx/level27-exit.png");
        manImage = loadTexture(512, 512, "gfx/level27-man.png");
        resetImage = loadTexture(128, 128, "gfx/reset.png");
    }

    /**
     * Centres the sprite on the touch point, then clamps it inside the camera. With a 480-wide
     * camera, a touch at x 470 gives 451.5, which is clamped to 443 for the 37-wide man.
     */
    public void moveManWithinBounds(TouchEvent evt, Sprite manSprite) {
        float x = evt.getX() - manSprite.getWidth() / 2;
        float y = evt.getY() - manSprite.getHeight() / 2;
        if (x >= (camera.getWidth() - manSprite.getWidth())) {
            x = camera.getWidth() - manSprite.getWidth();
        }
        if (x <= 0)
            x = 0;
        if (y >= (camera.getHeight() - manSprite.getHeight()))
            y = camera.getHeight() - manSprite.getHeight();
        if (y <= 0)
            y = 0;
        manSprite.setPosition(x, y);
    }
    /**
     * Set in onLoadResources, which AndEngine calls before onLoadScene uses this font for the wall
     * sentence.
     */
    private Font wallFont;
}
