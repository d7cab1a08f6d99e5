/*
 * Shows thirteen card images in three columns and adds no touch handling of its own. The first
 * column holds card1, the three face cards and card10. The second runs from card9 down to card5,
 * and the third from card4 to card2. Rows are 50 apart from startY + 150, and startY centres a
 * 720-high layout.
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import java.util.Locale;

import garsavel.brain.activity.BaseLevelActivity;

public class Level29 extends BaseLevelActivity {

    private TextureRegion card1;
    private TextureRegion card2;
    private TextureRegion card3;
    private TextureRegion card4;
    private TextureRegion card5;
    private TextureRegion card6;
    private TextureRegion card7;
    private TextureRegion card8;
    private TextureRegion card9;
    private TextureRegion card10;
    private TextureRegion kingSpades;
    private TextureRegion queenHearts;
    private TextureRegion jackDiamonds;

    @Override
    public Scene onLoadScene() {
        setUpScene();

        // For example, a CAMERA_HEIGHT of 800 gives startY 40, so the rows sit at 190, 240, 290,
        // 340 and 390.
        float startY = (CAMERA_HEIGHT - 720.0F) / 2.0F;
        addSprite(card1,  20,  startY + 150);
        addSprite(kingSpades,  20, startY + 200);
        addSprite(queenHearts,  20, startY + 250);
        addSprite(jackDiamonds,  20, startY + 300);
        addSprite(card10,  20, startY + 350);
        addSprite(card9,  150, startY + 150);
        addSprite(card8,  150, startY + 200);
        addSprite(card7,  150, startY + 250);
        addSprite(card6,  150, startY + 300);
        addSprite(card5,  150, startY + 350);
        addSprite(card4,  280, startY + 150);
        addSprite(card3,  280, startY + 200);
        addSprite(card2,  280, startY + 250);

        finishScene();
        return scene;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        Locale locale = Locale.getDefault();
        String lan = "";
        // Only cards 2, 3 and 4 have French variants. The face cards and the other number cards
        // use one file for every language.
        if (locale.getLanguage().equals("fr")) {
            lan = "_fr";
        }
        kingSpades = loadTexture(256, 256, "gfx/level29-king-spades.png");
        queenHearts = loadTexture(256, 256, "gfx/level29-queen-heart.png");
        jackDiamonds = loadTexture(256, 256, "gfx/level29-jack-diamond.png");
        card1 = loadTexture(256, 256, "gfx/level29-1.png");
        card2 = loadTexture(256, 256, "gfx/level29-2"+lan+".png");
        card3 = loadTexture(256, 256, "gfx/level29-3"+lan+".png");
        card4 = loadTexture(256, 256, "gfx/level29-4"+lan+".png");
        card5 = loadTexture(256, 256, "gfx/level29-5.png");
        card6 = loadTexture(256, 256, "gfx/level29-6.png");
        card7 = loadTexture(256, 256, "gfx/level29-7.png");
        card8 = loadTexture(256, 256, "gfx/level29-8.png");
        card9 = loadTexture(256, 256, "gfx/level29-9.png");
        card10 = loadTexture(256, 256, "gfx/level29-10.png");
    }
}
