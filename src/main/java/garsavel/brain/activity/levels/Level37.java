/*
 * Builds a grid of letters from a fixed layout, writes two localized words into it along fixed
 * cell paths, and shows it centered with grid lines and two pictures. Each layout string is one
 * column on screen and each of its characters is one row, so a GridPosition row picks a string and
 * its column picks a character. onLoadScene needs its steps in this order: the words are written
 * before the labels are made, and the labels are centered before drawGridLines reads the first
 * one.
 */
package garsavel.brain.activity.levels;

import android.graphics.Color;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

import java.util.ArrayList;
import java.util.List;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;

public class Level37 extends GameActivity {

    private static class GridPosition {
        int row;
        int column;
        public GridPosition(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    private TextureRegion layer1Image;
    private TextureRegion layer2Image;
    private Font font;
    /**
     * Holds the labels in creation order; centerGrid reads the last one and drawGridLines the
     * first.
     */
    private final List<Text> letterLabels = new ArrayList<>();

    @Override
    public Scene onLoadScene() {
        initScene();

        String layout = "NASHEUZLPSODNT|U FJWIL E IFGN|PA NAJSUWKIODP|NAHSEWJK MDOAP|XD BLARVNERPSE|MDHFURJFNCB KS|NASHEJFUSIPOMN|MAE NDJIOPAE U|SUWPNFSEIA ERI|U ANM NBUDPMFG|MJVLIUEJANDH I|QHZUAJSNEDJMCA";
        // Splitting on "|" gives 12 strings of 14 characters each.
        String[] letters = layout.split("\\|");

        fillLayer1(letters);
        fillLayer2(letters);

        for (int i = 0; i < letters.length; i++) {
            for (int j = 0; j < letters[i].length(); j++) {
                addLetter(letters[i].charAt(j), i, j);
            }
        }

        centerGrid();
        // Passes 14 and 12, which gives 15 horizontal and 13 vertical lines.
        drawGridLines(letters[0].length(), letters.length);

        // Both pictures are added at fixed points and then resized.
        addSprite(layer1Image, 40, 150).setSize(280, 280);
        addSprite(layer2Image, 70, 450).setSize(245, 173);

        finishScene();
        onLevelLoaded();

        return scene;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();

        layer1Image = loadTexture(1024, 1024, "gfx/level37-layer1.png");
        layer2Image = loadTexture(1024, 1024, "gfx/level37-layer2.png");

        font = loadFont(35, Color.BLACK);
    }

    private void addLetter(char c, int x, int y) {
        // x is the string index and y the character index, each multiplied by the 35-pixel cell
        // size.
        Text text = new Text(x * 35, y * 35, font, String.valueOf(c), HorizontalAlign.CENTER);
        // Shifts the label right by 35 minus half its width, so a 20-wide glyph moves 25.
        text.setPosition(text.getX() + (35 - text.getWidth() / 2), text.getY());
        scene.getLastChild().attachChild(text);
        letterLabels.add(text);
    }

    private void centerGrid() {
        Text last = letterLabels.get(letterLabels.size() - 1);
        // The grid width is taken as the last label's x plus one 35-pixel cell, and the height as
        // its y plus its height. Half of the space left on each axis is added to every label.
        float offsetX = (CAMERA_WIDTH - (last.getX() + 35)) / 2;
        float offsetY = (CAMERA_HEIGHT - (last.getY() + last.getHeight())) / 2;
        for (Text letterLabel :letterLabels) {
            letterLabel.setPosition(letterLabel.getX() + offsetX, letterLabel.getY() + offsetY);
        }
    }

    private void drawGridLines(int nbLetter, int nbWord) {
        Entity firstLetter = letterLabels.get(0);
        // Lines start 6 left of and 2 below the first, already centered label and repeat every 35
        // across the full camera width or height.
        float startX = firstLetter.getX() - 6;
        float startY = firstLetter.getY() + 2;

        float y = startY;
        for (int i = 0; i <= nbLetter; i++, y += 35) {
            Entity line = new Line(0, y, CAMERA_WIDTH, y);
            line.setColor(0, 0, 0);
            scene.getLastChild().attachChild(line);
        }
        float x = startX;
        for (int i = 0; i <= nbWord; i++, x += 35) {
            Entity line = new Line(x, 0, x, CAMERA_HEIGHT);
            line.setColor(0, 0, 0);
            scene.getLastChild().attachChild(line);
        }
    }

    // writes the localized word along the path of the first layer picture
    private void fillLayer1(String[] letters) {
        String word = getString(R.string.level37layer1);

        List<GridPosition> positions = new ArrayList<>();
        positions.add(new GridPosition(2, 7));
        positions.add(new GridPosition(2, 6));
        positions.add(new GridPosition(3, 6));
        positions.add(new GridPosition(4, 6));
        positions.add(new GridPosition(4, 5));
        positions.add(new GridPosition(4, 4));
        positions.add(new GridPosition(4, 3));
        positions.add(new GridPosition(5, 3));
        positions.add(new GridPosition(6, 3));
        positions.add(new GridPosition(6, 4));
        positions.add(new GridPosition(6, 5));
        positions.add(new GridPosition(7, 5));
        positions.add(new GridPosition(7, 6));
        positions.add(new GridPosition(7, 7));
        positions.add(new GridPosition(7, 8));

        // The word may have at most 15 characters, since a longer one makes positions.get throw.
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            GridPosition pos = positions.get(i);
            letters[pos.row] = replaceChar(pos.column, c, letters[pos.row]);
        }
    }

    // writes the localized word along the path of the second layer picture
    private void fillLayer2(String[] letters) {
        String word = getString(R.string.level37layer2);

        List<GridPosition> positions = new ArrayList<>();
        positions.add(new GridPosition(6, 11));
        positions.add(new GridPosition(6, 12));
        positions.add(new GridPosition(7, 12));
        positions.add(new GridPosition(8, 12));
        positions.add(new GridPosition(8, 11));
        positions.add(new GridPosition(9, 11));
        positions.add(new GridPosition(10, 11));
        positions.add(new GridPosition(10, 10));

        // At most 8 characters fit here before positions.get throws.
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            GridPosition pos = positions.get(i);
            letters[pos.row] = replaceChar(pos.column, c, letters[pos.row]);
        }
    }

    public String replaceChar(int index, char c, String string) {
        char[] characters = string.toCharArray();
        // Throws ArrayIndexOutOfBoundsException when index is past the end. The caller stores the
        // returned string back into the array because strings are immutable.
        characters[index] = c;
        return new String(characters);
    }
}
