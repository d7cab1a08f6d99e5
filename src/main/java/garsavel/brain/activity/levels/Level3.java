/*
 * Runs a jigsaw level where nine pieces are dragged onto a base image at the bottom of the screen.
 * onPieceTouch moves an unsolved piece with the finger. A piece released within 15 pixels of its
 * target snaps there, is marked in solved by its id and stops receiving touches. Once every piece
 * is placed, a toast appears and all pieces become touchable again. The level then completes when
 * a piece with id 11 to 15 and a piece with id 21 to 25 are both pressed before any touch is
 * lifted, which multi-touch, enabled when supported, makes possible.
 */
package garsavel.brain.activity.levels;

import android.view.MotionEvent;
import android.widget.Toast;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import java.util.ArrayList;
import java.util.List;

import garsavel.brain.R;
import garsavel.brain.activity.BaseLevelActivity;
import garsavel.brain.view.ToastHelper;

public class Level3 extends BaseLevelActivity {

    private TextureRegion baseImage;
    private TextureRegion slot25Image;
    private TextureRegion slot24Image;
    private TextureRegion slot23Image;
    private TextureRegion slot21Image;
    private TextureRegion slot15Image;
    private TextureRegion slot14Image;
    private TextureRegion slot13Image;
    private TextureRegion slot12Image;
    private TextureRegion slot11Image;
    /**
     * Indexed directly by piece id, so it is filled with 50 false values before any piece can be
     * touched; ids 11 to 25 all fall inside.
     */
    private final List<Boolean> solved = new ArrayList<>();
    private final List<Sprite> pieces = new ArrayList<>();
    /**
     * Set by ACTION_DOWN on a piece from the matching group once all are placed. Any ACTION_UP
     * clears both flags, so the two presses must overlap in time.
     */
    private boolean topHit = false;
    private boolean bottomHit = false;

    @Override
    public Scene onLoadScene() {
        setUpScene();

        for (int i = 0; i < 50; i++)
            solved.add(i, false);

        Sprite mainSprite = new Sprite((CAMERA_WIDTH - 272.0F) / 2.0F,  CAMERA_HEIGHT - 181, baseImage);
        mainSprite.setWidth(300);
        mainSprite.setHeight(181);
        scene.getLastChild().attachChild(mainSprite);

        // Arguments are the image, the id, the start position and the target. Start y values are
        // offsets into a centred 720-high area, while targets are measured up from the bottom edge
        // so the pieces land on the base image.
        addPiece(slot11Image, 11,  30,  (CAMERA_HEIGHT - 720) / 2 + 150, 61, CAMERA_HEIGHT - 394);
        addPiece(slot12Image, 12,  70,  (CAMERA_HEIGHT - 720) / 2 + 340, 68, CAMERA_HEIGHT - 317);
        addPiece(slot13Image, 13, 400,  (CAMERA_HEIGHT - 720) / 2 + 150, 99, CAMERA_HEIGHT - 313);
        addPiece(slot14Image, 14, 210,  (CAMERA_HEIGHT - 720) / 2 + 180, 95, CAMERA_HEIGHT - 227);
        addPiece(slot15Image, 15, 360,  (CAMERA_HEIGHT - 720) / 2 + 450, 77, CAMERA_HEIGHT - 216);
        addPiece(slot21Image, 21, 100,  (CAMERA_HEIGHT - 720) / 2 + 460, 267, CAMERA_HEIGHT - 439);
        addPiece(slot23Image, 23, 150,  (CAMERA_HEIGHT - 720) / 2 + 250, 246, CAMERA_HEIGHT - 372);
        addPiece(slot24Image, 24, 340,  (CAMERA_HEIGHT - 720) / 2 + 260, 234, CAMERA_HEIGHT - 261);
        addPiece(slot25Image, 25, 250,  (CAMERA_HEIGHT - 720) / 2 + 330, 268, CAMERA_HEIGHT - 308);


        finishScene();
        return scene;
    }

    private void addPiece(TextureRegion img, final int id, int x, int y, final int finalX, final int finalY) {
        Sprite piece = new Sprite(x, y, img) {
            @Override
            public boolean onAreaTouched(TouchEvent evt, float touchX, float touchY) {
                onPieceTouch(id, evt, this, finalX, finalY);
                return true;
            }
        };
        pieces.add(piece);
        scene.getLastChild().attachChild(piece);
        scene.registerTouchArea(piece);
    }

    /**
     * Checks exactly the nine ids that onLoadScene passes to addPiece; no other entries of solved
     * are ever set.
     */
    private boolean allPiecesPlaced() {
        return solved.get(11) && solved.get(12) && solved.get(13) &&
                solved.get(14) && solved.get(15) && solved.get(21) &&
                solved.get(23) && solved.get(24) && solved.get(25);
    }

    /**
     * Registers every piece as a touch area again, including the placed ones that onPieceTouch
     * unregistered, so all of them can be pressed for the final step.
     */
    private void bringPiecesToFront() {
        for (Sprite piece : pieces)
            scene.registerTouchArea(piece);
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        baseImage = loadTexture(512, 512, "gfx/level3-base.png");
        slot11Image = loadTexture(256, 256, "gfx/level3-11.png");
        slot12Image = loadTexture(256, 256, "gfx/level3-12.png");
        slot13Image = loadTexture(256, 256, "gfx/level3-13.png");
        slot14Image = loadTexture(256, 256, "gfx/level3-14.png");
        slot15Image = loadTexture(256, 256, "gfx/level3-15.png");
        slot21Image = loadTexture(256, 256, "gfx/level3-21.png");
        slot23Image = loadTexture(256, 256, "gfx/level3-23.png");
        slot24Image = loadTexture(256, 256, "gfx/level3-24.png");
        slot25Image = loadTexture(256, 256, "gfx/level3-25.png");

        try {
            // If multi-touch is unsupported or the check throws MultiTouchException, the default
            // touch controller stays in place.
            if (MultiTouch.isSupported(this)) {
                engine.setTouchController(new MultiTouchController());
            }
        }
        catch (MultiTouchException ex) {}
    }

    public void onPieceTouch(int id, TouchEvent evt, Sprite piece, int finalX, int finalY) {
        // The completion check runs before the drag code so it works on placed pieces, whose
        // solved flag makes them skip the movement below.
        if (allPiecesPlaced()) {
            switch (evt.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (id == 11 || id == 12 || id == 13 || id == 14 || id == 15) {
                        topHit = true;
                    }
                    if (id == 21 || id == 23 || id == 24 || id == 25) {
                        bottomHit = true;
                    }
                    if (topHit && bottomHit) {
                        levelCompleted();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    bottomHit = false;
                    topHit = false;
                    break;
            }
        }

        // Centres the piece on the touch point, then clamps it so it stays fully inside the
        // camera.
        if (!solved.get(id)) {
            float x = evt.getX() - piece.getWidth() / 2;
            float y = evt.getY() - piece.getHeight() / 2;
            if (x >= (camera.getWidth() - piece.getWidth()))
                x = camera.getWidth() - piece.getWidth();
            if (x <= 0)
                x = 0;
            if (y >= (camera.getHeight() - piece.getHeight()))
                y = camera.getHeight() - piece.getHeight();
            if (y <= 0)
                y = 0;

            // A snap needs a release with the clamped position strictly within 15 pixels on both
            // axes. For a target x of 61, x must lie between 46 and 76 exclusive, so a release at
            // 70 sets x to 61.
            if (evt.isActionUp() && x > finalX-15 && x < finalX + 15 && y > finalY-15 && y < finalY + 15) {
                x = finalX;
                y = finalY;

                solved.set(id, true);
                // A placed piece is unregistered so it can no longer be dragged, until
                // bringPiecesToFront registers it again.
                scene.unregisterTouchArea(piece);

                // Runs right after this piece is solved, so the toast shows once, on the last
                // placement.
                if (allPiecesPlaced()) {
                    bringPiecesToFront();
                    ToastHelper.makeText(this, getString(R.string.level3toast), Toast.LENGTH_SHORT).show();
                }
            }

            piece.setPosition(x, y);
        }
    }
}
