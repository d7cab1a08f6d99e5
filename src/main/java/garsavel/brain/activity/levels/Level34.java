/*
 * Shows a tired character until the device is plugged in, then swaps to a superhero with a
 * full-screen background and offers a button that completes the level. onCreate registers a
 * BroadcastReceiver for ACTION_POWER_CONNECTED, and onDestroy unregisters it, so the receiver
 * lives exactly as long as the activity. The receiver changes the visibility of the three sprites
 * made in onLoadScene and attaches the button.
 */
package garsavel.brain.activity.levels;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.activity.GameActivity;

public class Level34 extends GameActivity {

    private TextureRegion backgroundImage, superheroImage, tiredImage;
    private Sprite backgroundSprite, superheroSprite, tiredSprite;
    private BroadcastReceiver charging;

    @Override
    public Scene onLoadScene() {
        initScene();

        backgroundSprite = new Sprite(0, 0, backgroundImage);
        // Stretched to the camera size so it covers the whole screen once shown.
        backgroundSprite.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
        scene.getLastChild().attachChild(backgroundSprite);
        // The background and superhero sprites start with setVisible(false) and get setVisible(true) only in the
        // charging receiver, the reverse of tiredSprite.
        backgroundSprite.setVisible(false);

        // (CAMERA_HEIGHT - 720) / 2 centers a 720-high picture vertically, and x 0 aligns it with
        // the left edge.
        superheroSprite = new Sprite(0, (CAMERA_HEIGHT - 720) / 2f, superheroImage);
        scene.getLastChild().attachChild(superheroSprite);
        superheroSprite.setVisible(false);

        // (CAMERA_WIDTH - 419) / 2 centers a 419-wide picture horizontally, and it uses the same
        // vertical centering as the superhero.
        tiredSprite = new Sprite((CAMERA_WIDTH - 419) / 2f, (CAMERA_HEIGHT - 720) / 2f, tiredImage);
        scene.getLastChild().attachChild(tiredSprite);

        onLevelLoaded();

        return scene;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();

        tiredImage = loadTexture(1024, 1024, "gfx/level34-tired.png");
        superheroImage = loadTexture(1024, 1024, "gfx/level34-superhero.png");
        backgroundImage = loadTexture(1024, 1024, "gfx/level34-bg_on.png");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // plugging in the charger turns the tired character into the superhero
        charging = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver uses the sprites set in onLoadScene(), so those must exist before the first
                // broadcast arrives.
                tiredSprite.setVisible(false);
                superheroSprite.setVisible(true);
                backgroundSprite.setVisible(true);

                // Each power-connected broadcast runs this again and attaches another button.
                addResetButton();
            }
        };

        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(Intent.ACTION_POWER_CONNECTED);
        registerReceiver(charging, ifilter);

        onLevelLoaded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate. Without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(charging);
    }

    private void addResetButton() {
        // x is (CAMERA_WIDTH - 200) / 2, which is 140 on a 480-wide camera, and y is half the
        // camera height.
        TiledSprite reset = new TiledSprite((CAMERA_WIDTH - 200) / 2f, CAMERA_HEIGHT / 2f, buttonTexture) {
            @Override
            public boolean onAreaTouched(TouchEvent motionEvent, float mx, float my) {
                // pressButton receives every event, and only a release calls levelCompleted.
                pressButton(this, motionEvent);
                if (motionEvent.isActionUp()) {
                    levelCompleted();
                }
                return true;
            }
        };

        scene.getLastChild().attachChild(reset);
        scene.registerTouchArea(reset);
    }
}
