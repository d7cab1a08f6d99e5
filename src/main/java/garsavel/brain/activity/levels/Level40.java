/*
 * A note-ordering puzzle: 22 coloured 50 px tiles, each tied to a raw sound, are shuffled into a
 * tray, and the player drags five of them into five white slots. The music button plays the
 * five-note solution through a SoundOverlay. The play button plays the slotted notes in slot
 * order, and when that overlay closes checkSolution compares placed with solution index by index
 * and completes the level on a full match. The shared state is placed: slots.get(i) corresponds to
 * placed[i], emptySlot marks a free slot, and the tile touch handler, resetTiles and checkSolution
 * all read or rewrite it.
 */
package garsavel.brain.activity.levels;

import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;
import garsavel.brain.view.SoundOverlay;

public class Level40 extends GameActivity
{
    /**
     * The only live SoundOverlay. It is replaced by resetOverlay on every button press and
     * released in onStop.
     */
    private SoundOverlay overlay;

    private TiledSprite answerButton;
    private TiledSprite confirmButton;
    private TiledTextureRegion musicButton;
    private TiledTextureRegion playButton;
    private TextureRegion resetTexture;

    /**
     * One colour per tile, read by index 0 to 21 in onLoadScene(), so the list must hold at least 22
     * entries.
     */
    private final List<Integer> colors = Arrays.asList(-769226, -1499549, -6543440, -10011977, -12627531, -14575885,
            -16537100, -16728876, -16738680, -11751600, -7617718, -3285959, -5317, -16121, -26624, -43230, -8825528,
            -6381922, -10453621, -13421773, -2549073, Color.BLACK);

    /**
     * Marker for a free slot. Because NoteTile.equals compares resId and color, any tile with a
     * resId of 0 and a color of 0 would also count as empty.
     */
    private final NoteTile emptySlot = new NoteTile(0, 0);
    private final List<NoteTile> tiles = new ArrayList<>();
    /**
     * The five tiles in the order they must occupy the slots. It holds references into tiles and
     * is filled in onLoadScene.
     */
    private final List<NoteTile> solution = new ArrayList<>();

    /**
     * One entry per slot, so its length of five has to match the five rectangles added by addSlots
     * and the five solution entries.
     */
    private NoteTile[] placed = new NoteTile[] {emptySlot, emptySlot, emptySlot, emptySlot, emptySlot};
    private final List<Shape> slots = new ArrayList<>();

    /**
     * Set only when a touch picks a tile out of a slot. While it is set, moves make the tile
     * follow the finger instead of snapping into a slot.
     */
    private NoteTile dragged = null;

    private void placeTile(NoteTile noteTile, int posX, int posY)
    {
        // Each tile is a 50x50 rectangle, which leaves a 2 px border inside a 54x54 slot.
        Rectangle sprite = new Rectangle(posX, posY,50, 50)
        {
            @Override
            public boolean onAreaTouched(TouchEvent e, float wx, float wy)
            {
                if (e.getAction() == TouchEvent.ACTION_DOWN)
                {
                    // Stores the touch point inside the tile so dragTile keeps that same point
                    // under the finger.
                    noteTile.offsetX = wx;
                    noteTile.offsetY = wy;
                    // If the touched tile sits in a slot, the slot is freed and the tile is marked
                    // as dragged.
                    for (int i = 0; i < placed.length; i++)
                    {
                        if (placed[i].equals(noteTile))
                        {
                            dragged = noteTile;
                            placed[i] = emptySlot;
                        }
                    }
                }
                if (e.getAction() == TouchEvent.ACTION_UP)
                {
                    dragged = null;
                }

                if (e.getAction() == TouchEvent.ACTION_MOVE)
                {
                    int dropId = 0;
                    Shape drop = null;

                    // First slot under the tile that is free or already holds it
                    for (int i = 0; i < slots.size(); ++i)
                    {
                        Shape slot = slots.get(i);
                        // A slot is a valid target when it overlaps the tile and is either free or
                        // already holds this tile, so a tile never displaces another one.
                        if (collidesWith(slot) && (placed[i].equals(emptySlot) || placed[i].equals(noteTile)))
                        {
                            dropId = i;
                            drop = slot;
                            break;
                        }
                    }

                    Log.d("Level40", "currentAnswer:" + placed.length);
                    // Snapping happens only for a tile that was not lifted out of a slot during
                    // this touch. For example, a tray tile moved over free slot 2 is placed at
                    // that slot's corner plus (2, 2) and recorded in placed[2].
                    if (dragged == null && drop != null)
                    {
                        setPosition(drop.getX() + 2, drop.getY() + 2);

                        // Finds whether the tile is already recorded in some slot, so a tile that
                        // snaps again is not recorded a second time.
                        int idx = -1;
                        for (int i = 0; i < placed.length; i++)
                        {
                            if (placed[i].equals(noteTile))
                            {
                                idx = i;
                            }
                        }
                        if (idx == -1)
                        {
                            placed[dropId] = noteTile;
                        }
                    }
                    else
                    {
                        dragTile(e, noteTile);
                    }

                }

                return true;
            }
        };

        // The sprite and starting position are stored on the NoteTile so dragTile can move the
        // tile and resetTiles can send it back to the tray.
        noteTile.sprite = sprite;
        noteTile.startX = posX;
        noteTile.startY = posY;
        int color = noteTile.getColor();
        // Color.red, green and blue give 0 to 255, while AndEngine colours take 0 to 1, hence the
        // division by 255.
        sprite.setColor(
            Color.red(color) / 255f,
            Color.green(color) / 255f,
            Color.blue(color) / 255f
        );
        // Tiles are attached directly to the scene after the slots, so they draw above the slots.
        scene.attachChild(sprite);
        scene.registerTouchArea(sprite);
    }

    private void addConfirmButton(float posX, float posY)
    {
        confirmButton = new TiledSprite(posX, posY, playButton)
        {
            @Override
            public boolean onAreaTouched(TouchEvent e, float wx, float wy)
            {
                // On press, the button switches to its second frame and queues the sound of every
                // slot in slot order. The overlay's close callback restores the first frame and
                // runs checkSolution.
                if (e.isActionDown())
                {
                    resetOverlay();
                    setCurrentTileIndex(1);
                    for (NoteTile placedNoteTile : placed)
                    {
                        overlay.addSound(placedNoteTile.getResId());
                    }
                    overlay.play(Level40.this, this::onOverlayClosed);
                }

                return true;
            }

            private void onOverlayClosed()
            {
                setCurrentTileIndex(0);
                checkSolution();
            }
        };
        confirmButton.setWidth(60);
        confirmButton.setHeight(60);

        scene.getLastChild().attachChild(confirmButton);
        scene.registerTouchArea(confirmButton);
    }

    private void addAnswerButton()
    {
        // Centres the 80 px wide button horizontally.
        float posX = (CAMERA_WIDTH - 80) / 2;
        float posY = 200;

        answerButton = new TiledSprite(posX, posY, musicButton)
        {
            @Override
            public boolean onAreaTouched(TouchEvent e, float wx, float wy)
            {
                if (e.isActionDown())
                {
                    resetOverlay();
                    setCurrentTileIndex(1);
                    // Plays the solution notes in order, skipping any entry whose resId is 0.
                    for (NoteTile solutionTile : solution)
                    {
                        if(solutionTile.resId != 0)
                        {
                            overlay.addSound(solutionTile.getResId());
                        }
                    }
                    overlay.play(Level40.this, this::onOverlayClosed);
                }

                return true;
            }

            private void onOverlayClosed()
            {
                setCurrentTileIndex(0);
            }
        };
        answerButton.setWidth(80);
        answerButton.setHeight(80);

        scene.getLastChild().attachChild(answerButton);
        scene.registerTouchArea(answerButton);
    }

    private void addResetButton()
    {
        Sprite resetButton = new Sprite(0, 0, resetTexture)
        {
            @Override
            public boolean onAreaTouched(TouchEvent e, float wx, float wy)
            {
                // pressButton receives every touch event, but the tiles are only reset when the
                // finger is lifted.
                pressButton(this, e);
                if (e.isActionUp())
                {
                    resetTiles();
                }

                return true;
            }
        };
        resetButton.setSize(50, 50);
        // Keeps a 30 px margin from the left and bottom edges.
        resetButton.setPosition(30, CAMERA_HEIGHT - resetButton.getHeight() - 30);

        scene.getLastChild().attachChild(resetButton);
        scene.registerTouchArea(resetButton);
    }

    private void checkSolution()
    {
        // Both sides are five long, so the check comes down to the loop. It compares each slot
        // with the solution at the same index; any mismatch, including a still-empty slot, leaves
        // the level unsolved.
        boolean result = placed.length == solution.size();
        if (result)
        {
            for (int i = 0; i < solution.size(); i++)
            {
                if (!placed[i].equals(solution.get(i)))
                    result = false;
            }
        }

        if (result)
        {
            // For example, a win means placed holds the tiles for R.raw.e5, b4, d4, g4 and c6 in
            // that order.
            levelCompleted();
        }
    }

    private void clearPlaced()
    {
        // A new array rather than in-place clearing; emptySlot is shared by all five entries.
        placed = new NoteTile[] {emptySlot, emptySlot, emptySlot, emptySlot, emptySlot};
    }

    /**
     * Only one overlay exists at a time: the old one is released and both buttons are reset with
     * setCurrentTileIndex(0) first. The buttons are non-null whenever overlay is, because only their handlers
     * create it.
     */
    private void resetOverlay()
    {
        if (overlay != null)
        {
            overlay.release();
            overlay = null;
            answerButton.setCurrentTileIndex(0);
            confirmButton.setCurrentTileIndex(0);
        }
        overlay = new SoundOverlay();
    }

    private void dragTile(TouchEvent touch, NoteTile noteTile)
    {
        Shape sprite = noteTile.sprite;
        // For example, a finger at x = 120 that grabbed the tile at local x = 10 puts the tile at
        // x = 110.
        float newX = touch.getX() - noteTile.offsetX;
        float newY = touch.getY() - noteTile.offsetY;

        // Clamps the tile so it stays fully inside the camera on both axes.
        if (newX >= camera.getWidth() - sprite.getWidth())
            newX = camera.getWidth() - sprite.getWidth();
        if (newX <= 0)
            newX = 0;
        if (newY >= camera.getHeight() - sprite.getHeight())
            newY = camera.getHeight() - sprite.getHeight();
        if (newY <= 0)
            newY = 0;

        sprite.setPosition(newX, newY);
    }

    private void resetTiles()
    {
        for (NoteTile noteTile : tiles)
        {
            // Moves every tile back to the tray position it got from shuffleTiles, then frees all
            // slots and drops any drag in progress.
            noteTile.sprite.setPosition(noteTile.startX, noteTile.startY);
        }
        clearPlaced();
        dragged = null;
    }

    private void shuffleTiles()
    {
        // Only a copy is shuffled, so tiles keeps its original order.
        List<NoteTile> tilesCopy = new ArrayList<>(tiles);
        Collections.shuffle(tilesCopy);
        int yPos = 280;

        int posNum = 0;

        for (NoteTile noteTile : tilesCopy)
        {
            // Lays the tiles out in rows of six, 60 px apart. The first tile starts row y = 340 at
            // x = 60, the seventh starts y = 400, and 22 tiles fill rows of 6, 6, 6 and 4 down to
            // y = 520.
            if (posNum % 6 == 0)
            {
                posNum = 0;
                yPos += 60;
            }

            posNum++;
            int xPos = posNum * 60;

            placeTile(noteTile, xPos, yPos);
        }
    }

    private void addSlots(float posX, float posY)
    {
        // With posX = 30 the slots sit at x 30, 105, 180, 255 and 330, which is left of the
        // confirm button at 400. Their order in slots is the index into placed.
        for (int i = 0; i < 5; i++)
        {
            Rectangle slot = new Rectangle(posX, posY, 54, 54);
            slot.setColor(1, 1, 1);
            scene.attachChild(slot);

            slots.add(slot);
            posX += 75;
        }
    }

    @Override
    public Scene onLoadScene()
    {
        initScene();
        addResetButton();

        // Each tile gets a raw sound and the colour at the same position in colors; the solution
        // below refers to tiles by these positions.
        tiles.add(new NoteTile(R.raw.a3, colors.get(0)));
        tiles.add(new NoteTile(R.raw.a4, colors.get(1)));
        tiles.add(new NoteTile(R.raw.a5, colors.get(2)));

        tiles.add(new NoteTile(R.raw.b3, colors.get(3)));
        tiles.add(new NoteTile(R.raw.b4, colors.get(4)));
        tiles.add(new NoteTile(R.raw.b5, colors.get(5)));

        tiles.add(new NoteTile(R.raw.c3, colors.get(6)));
        tiles.add(new NoteTile(R.raw.c4, colors.get(7)));
        tiles.add(new NoteTile(R.raw.c5, colors.get(8)));
        tiles.add(new NoteTile(R.raw.c6, colors.get(9)));

        tiles.add(new NoteTile(R.raw.d3, colors.get(10)));
        tiles.add(new NoteTile(R.raw.d4, colors.get(11)));
        tiles.add(new NoteTile(R.raw.d5, colors.get(12)));

        tiles.add(new NoteTile(R.raw.e3, colors.get(13)));
        tiles.add(new NoteTile(R.raw.e4, colors.get(14)));
        tiles.add(new NoteTile(R.raw.e5, colors.get(15)));

        tiles.add(new NoteTile(R.raw.f3, colors.get(16)));
        tiles.add(new NoteTile(R.raw.f4, colors.get(17)));
        tiles.add(new NoteTile(R.raw.f5, colors.get(18)));

        tiles.add(new NoteTile(R.raw.g3, colors.get(19)));
        tiles.add(new NoteTile(R.raw.g4, colors.get(20)));
        tiles.add(new NoteTile(R.raw.g5, colors.get(21)));

        // The solution is tiles 15, 4, 11, 20 and 9, which are R.raw.e5, b4, d4, g4 and c6.
        solution.add(tiles.get(15));
        solution.add(tiles.get(4));
        solution.add(tiles.get(11));
        solution.add(tiles.get(20));
        solution.add(tiles.get(9));

        addAnswerButton();

        float posY = CAMERA_HEIGHT - 170;
        addConfirmButton(400, posY);
        addSlots(30, posY);

        // Tiles are placed only after the slots exist, and clearPlaced then starts the round with
        // every slot free.
        shuffleTiles();
        clearPlaced();

        finishScene();

        return scene;
    }

    @Override
    public void onLoadResources()
    {
        super.onLoadResources();

        musicButton = loadTiledTexture(128, 128, "gfx/level40-music.png", 0, 50, 2, 1);
        playButton = loadTiledTexture(128, 128, "gfx/play.png", 0, 50, 2, 1);
        resetTexture = loadTexture(128, 128, "gfx/reset.png");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Volume keys adjust the music stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        // Releases any overlay that is still playing when the activity stops; the next button
        // press creates a new one.
        if (overlay != null)
        {
            overlay.release();
            overlay = null;
        }
    }

    /**
     * A tile's sound and colour, which are fixed, plus its sprite, its tray position and the
     * offset of the last touch inside it.
     */
    static class NoteTile
    {
        private Shape sprite;

        private int startX;
        private int startY;

        private float offsetX;
        private float offsetY;

        private final int resId;
        private final int color;

        NoteTile(final int resId, final int color)
        {
            this.resId = resId;
            this.color = color;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            else if (obj == null || getClass() != obj.getClass())
                return false;

            final NoteTile otherObj = (NoteTile) obj;

            // Two tiles are equal when both their resId and color match, so placed lookups and the
            // solution check compare values rather than identity.
            return resId == otherObj.resId && color == otherObj.color;
        }

        public int getColor()
        {
            return color;
        }

        public int getResId()
        {
            return resId;
        }
    }
}
