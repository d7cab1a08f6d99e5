package garsavel.brain.activity.levels;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import g.a.a.d.i.c_2;
import g.a.a.d.i.d_2;
import g.a.a.f.a.a;
import g.a.a.g.d.f.b;

import garsavel.brain.activity.GameActivity;

public class Level34 extends GameActivity {

    private b backgroundImage, superheroImage, tiredImage;
    private c_2 backgroundSprite, superheroSprite, tiredSprite;
    private BroadcastReceiver charging;

    @Override
    public g.a.a.d.g.b c() {
        initScene();

        backgroundSprite = new c_2(0, 0, backgroundImage);
        backgroundSprite.g0(CAMERA_WIDTH, CAMERA_HEIGHT);
        scene.q().T(backgroundSprite);
        // The background and superhero sprites start with G(false) and get G(true) only in the
        // charging receiver, the reverse of tiredSprite.
        backgroundSprite.G(false);

        superheroSprite = new c_2(0, (CAMERA_HEIGHT - 720) / 2f, superheroImage);
        scene.q().T(superheroSprite);
        superheroSprite.G(false);

        // 419 is taken as the tired picture's width to centre it horizontally. The 720 term
        // centres a 720-tall layout vertically.
        tiredSprite = new c_2((CAMERA_WIDTH - 419) / 2f, (CAMERA_HEIGHT - 720) / 2f, tiredImage);
        scene.q().T(tiredSprite);

        onLevelLoaded();

        return scene;
    }

    @Override
    public void e() {
        super.e();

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
                // The receiver uses the sprites set in c(), so those must exist before the first
                // broadcast arrives.
                tiredSprite.G(false);
                superheroSprite.G(true);
                backgroundSprite.G(true);

                addResetButton();
            }
        };

        IntentFilter ifilter = new IntentFilter();
        // Only the moment of plugging in is heard. A charger already connected when the level
        // opens sends nothing here.
        ifilter.addAction(Intent.ACTION_POWER_CONNECTED);
        registerReceiver(charging, ifilter);

        onLevelLoaded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(charging);
    }

    private void addResetButton() {
        // Centred horizontally as a 200-wide button, with its top edge at half the camera height.
        d_2 reset = new d_2((CAMERA_WIDTH - 200) / 2f, CAMERA_HEIGHT / 2f, buttonTexture) {
            @Override
            public boolean d(a motionEvent, float mx, float my) {
                pressButton(this, motionEvent);
                // The level completes only from this tap, not from the charger broadcast itself.
                if (motionEvent.h()) {
                    levelCompleted();
                }
                return true;
            }
        };

        scene.q().T(reset);
        scene.X(reset);
    }
}
