package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;

/**
 * The player must tap the fruit buttons in alphabetical order of their localized labels. A tap out
 * of order re-enables every button.
 */
public class Level7 extends GameActivity {

    /**
     * This list is sorted by label once all buttons exist, so a button's list position is its
     * place in the required tapping order.
     */
    private final List<FruitEntry> entries = new ArrayList<>();

    private TextureRegion appleTexture;
    private TextureRegion bananaTexture;
    private TextureRegion grapeTexture;
    private TextureRegion lemonTexture;
    private TextureRegion orangeTexture;
    private TextureRegion pearTexture;
    private TextureRegion strawberryTexture;

    // ==============================================================
    // Classe interna solo per le frutte
    // ==============================================================
    private static class FruitEntry implements Comparable<FruitEntry> {
        private String label;
        private Sprite button;

        /**
         * Ordering is by label alone, and Collections.sort in onLoadScene() relies on it. String.compareTo
         * compares UTF-16 code units, so upper-case sorts before lower-case and accented letters
         * sort after plain ones.
         */
        @Override
        public int compareTo(FruitEntry entry) { return label.compareTo(entry.label); }

        // isVisible() is the button's visibility, so this holds until the button is tapped in order.
        public boolean isEnabled() { return button.isVisible(); }
        public void setEnabled(boolean enabled) { button.setVisible(enabled); }
    }

    private void addFruitButton(final int x, final int y, final TextureRegion texture, final int text) {
        final FruitEntry entry = new FruitEntry();
        // The label comes from resources, so the required order follows the device language.
        entry.label = getString(text);
        // Creazione dei pulsanti (aree cliccabili)
        Sprite button = new Sprite(x, y, texture) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
                if (event.isActionUp()) {
                    // Se premo il corretto, lo disattivo
                    // Se invece premo un bottone sbagliato, ricominciamo
                    if (isInSequence(entry)){
                        entry.setEnabled(false);
                        completeIfLast(entry);
                    } else {
                        resetAll();
                    }
                }
                // Every event is reported as handled, including those that fail isActionUp().
                return true;
            }
        };
        entry.button = button;
        entries.add(entry);

        // Aggiunta dei pulsanti
        scene.getLastChild().attachChild(button);
        scene.registerTouchArea(button);
    }

    /**
     * True when no entry earlier in the sorted list reports isEnabled(). An entry not in the list
     * gets index -1, so the loop is skipped and it counts as in sequence.
     */
    private boolean isInSequence(FruitEntry entry) {
        int idx = indexOfEntry(entry);

        for (int i = 0; i < idx; ++i){
            if (entries.get(i).isEnabled()) return false;
        }

        return true;
    }

    private void completeIfLast(FruitEntry entry) {
        int idx = indexOfEntry(entry);
        // Only the last entry in sorted order completes the level; with seven fruits that is index
        // 6.
        if (idx >= entries.size() - 1) levelCompleted();
    }

    private int indexOfEntry(FruitEntry entry) {
        for (int i = 0; i < entries.size(); ++i){
            // Matching is by label, so two entries with the same text both resolve to the first
            // one.
            if (entry.label.equals(entries.get(i).label)) return i;
        }

        return -1;
    }

    /**
     * Re-enables every button, which discards the player's progress.
     */
    private void resetAll() {
        for (FruitEntry entry : entries){
            entry.setEnabled(true);;
        }
    }

    @Override
    public Scene onLoadScene() {
        initScene();

        // The order of these calls does not matter, because the list is re-sorted by label below.
        // Only the screen positions come from here.
        addFruitButton(10, CAMERA_HEIGHT / 2, appleTexture, R.string.level7apple);
        addFruitButton(CAMERA_WIDTH / 2, CAMERA_HEIGHT - 300, bananaTexture, R.string.level7banana);
        addFruitButton(50, CAMERA_HEIGHT - 150, grapeTexture, R.string.level7grape);
        addFruitButton(110, CAMERA_HEIGHT / 3, lemonTexture, R.string.level7lemon);
        addFruitButton(CAMERA_WIDTH - 140, CAMERA_HEIGHT - 180, orangeTexture, R.string.level7orange);
        addFruitButton(CAMERA_WIDTH - 150, CAMERA_HEIGHT / 3 + 30, pearTexture, R.string.level7pear);
        addFruitButton(CAMERA_WIDTH - 250, CAMERA_HEIGHT / 4, strawberryTexture, R.string.level7strawberry);

        /* ==== ORDINAMENTO ALFABETICO DELLE ETICHETTE ==== */
        Collections.sort(entries); // Note: funziona solo se implementiamo Comparable<>.

        return scene;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();

        // onLoadScene() passes these fields to addFruitButton, so they must be loaded before the scene is
        // built.
        appleTexture = loadTexture(256, 256, "gfx/level7-apple.png");
        bananaTexture = loadTexture(256, 256, "gfx/level7-banana.png");
        grapeTexture = loadTexture(256, 256, "gfx/level7-grape.png");
        lemonTexture = loadTexture(256, 256, "gfx/level7-lemon.png");
        orangeTexture = loadTexture(256, 256, "gfx/level7-orange.png");
        pearTexture = loadTexture(256, 256, "gfx/level7-pear.png");
        strawberryTexture = loadTexture(256, 256,"gfx/level7-strawberry.png");
    }
}
