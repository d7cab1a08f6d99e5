/*
 * A level won by tilting, then tapping: accelerometer readings set tiltedLeft and show the ball
 * only while the Y reading is below -8, and the ball's touch handler reads the same flag, so a tap
 * counts only during that tilt. The sensor is enabled in onLoadResources().
 */
package garsavel.brain.activity.levels;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

import garsavel.brain.activity.GameActivity;

public class Level8 extends GameActivity implements IAccelerometerListener {

    private TiledSprite ball;
    private boolean tiltedLeft = false;

    @Override
    public Scene onLoadScene() {
        initScene();
        scene.getBackground().setColor(24 / 255f, 149 / 255f, 233 / 255f);

        // The height is set first because y below is computed from getHeight().
        background.setHeight(720f);
        // Half of the height left over beside the background; for example, 1280 and 720 give 280.
        float y = (CAMERA_HEIGHT - background.getHeight()) / 2;
        background.setPosition(0.f, y);

        // x is (CAMERA_WIDTH - 200) / 2, centred for a 200-unit width; y sits 100 above the bottom
        // edge.
        ball = new TiledSprite((CAMERA_WIDTH - 200f) / 2, CAMERA_HEIGHT - 100, buttonTexture) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
                if (tiltedLeft) {
                    pressButton(this, event);
                    // pressButton runs on every event while tilted, but the level ends only when
                    // the finger lifts.
                    if (event.isActionUp()) levelCompleted();
                }
                return true;
            }
        };
        ball.setRotation(180.f);
        // The ball starts with false; onAccelerometerChanged() then keeps it equal to the tilt flag.
        ball.setVisible(false);
        scene.getLastChild().attachChild(ball);
        scene.registerTouchArea(ball);
        return scene;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();

        enableAccelerometerSensor(this);
    }

    @Override
    public void onAccelerometerChanged(AccelerometerData event) {
        // The test is strict: a Y of -9 sets true, while -8 sets false.
        tiltedLeft = event.getY() < -8 ? true : false;
        ball.setVisible(tiltedLeft);
    }
}
