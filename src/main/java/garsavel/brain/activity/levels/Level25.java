/*
 * Builds a vending-machine level where six invisible touch rectangles over the picture either show
 * a pair of hint lines or, for the one button flagged for shaking, complete the level.
 * Accelerometer samples reaching onAccelerometerChanged count strong movements, and after enough
 * of them the hint labels change, the price label reads 150 and the shaken flag is set. That flag
 * is the only state linking the sensor path to the touch path. Until the device has been shaken,
 * the flagged button only shows its hints like the others.
 */
package garsavel.brain.activity.levels;

import android.graphics.Color;
import android.view.MotionEvent;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.util.HorizontalAlign;

import java.util.Locale;

import garsavel.brain.R;
import garsavel.brain.activity.BaseLevelActivity;

public class Level25 extends BaseLevelActivity implements IAccelerometerListener {

    private TextureRegion vendingMachineImage;
    private Font font;
    private TextureRegion canImage;

    private ChangeableText valueLabel;
    private ChangeableText leftLabel;
    private ChangeableText rightLabel;
    /**
     * Time of the last accepted sample. Starting at 0 makes the first diffTime huge, so the first
     * sample's speed is near zero and only seeds lastX, lastY and lastZ.
     */
    long lastTime = 0;
    float lastX, lastY, lastZ = 0;
    /**
     * Counts samples whose speed exceeded 1000. It is never reset, so the qualifying samples need
     * not be consecutive.
     */
    int shakeCount = 0;
    private boolean shaken = false;

    @Override
    public Scene onLoadScene() {
        setUpScene();

        // Top offset that centres the 720-high machine image; for example a CAMERA_HEIGHT of 800
        // gives startY 40 and a button row at 350.
        float startY = (CAMERA_HEIGHT - 720.0F) / 2.0F;
        float buttonRowY = startY + 310;

        Sprite img = new Sprite(0, startY, vendingMachineImage);
        img.setSize(480, 720);
        scene.getLastChild().attachChild(img);

        Sprite canImg = new Sprite(img.getX() + 332, img.getY() + 165, canImage);
        canImg.setSize(53, 134);
        scene.getLastChild().attachChild(canImg);

        // The last argument is the text capacity, so later setText values must fit in 10
        // characters here and in 40 for the two hint labels.
        valueLabel = new ChangeableText(280, startY + 395, font, "140", HorizontalAlign.LEFT, 10);
        scene.getLastChild().attachChild(valueLabel);

        leftLabel = new ChangeableText(105, startY + 400, font, " ", HorizontalAlign.LEFT, 40);
        scene.getLastChild().attachChild(leftLabel);
        rightLabel = new ChangeableText(105, startY + 400 + 30, font, " ", HorizontalAlign.LEFT, 40);
        scene.getLastChild().attachChild(rightLabel);

        String txt1 = getString(R.string.level25txt11);
        String txt2 = getString(R.string.level25txt12);
        addChoiceButton(100, buttonRowY, 50, 50, txt1, txt2, false);

        txt1 = getString(R.string.level25txt21);
        txt2 = getString(R.string.level25txt22);
        addChoiceButton(180, buttonRowY, 50, 50, txt1, txt2, false);

        txt1 = getString(R.string.level25txt31);
        txt2 = getString(R.string.level25txt32);
        addChoiceButton(260, buttonRowY, 50, 50, txt1, txt2, false);

        txt1 = getString(R.string.level25txt41);
        txt2 = getString(R.string.level25txt42);
        // Only this button passes shake as true, so it is the only one that can complete the
        // level.
        addChoiceButton(340, buttonRowY, 50, 50, txt1, txt2, true);

        txt1 = getString(R.string.level25txt51);
        txt2 = getString(R.string.level25txt52);
        addChoiceButton(140, startY + 550, 200, 80, txt1, txt2, false);

        txt1 = getString(R.string.level25txt61);
        txt2 = getString(R.string.level25txt62);
        addChoiceButton(380, startY + 520, 50, 50, txt1, txt2, false);

        return scene;
    }

    /**
     * Each button is a hidden Rectangle that still receives touches because it is registered as a
     * touch area. Acting only on ACTION_UP makes one tap fire once instead of also on down and
     * move.
     */
    private void addChoiceButton(int x, float y, int width, int height, final String txt1, final String txt2, final boolean shake) {
        Rectangle btn = new Rectangle(x, y, width, height) {
            @Override
            public boolean onAreaTouched(TouchEvent evt, float touchX, float touchY) {
                if (evt.getAction() == MotionEvent.ACTION_UP) {
                    if (shake && shaken) {
                        levelCompleted();
                    } else {
                        leftLabel.setText(txt1);
                        rightLabel.setText(txt2);
                    }
                }
                return true;
            }
        };
        btn.setVisible(false);
        scene.getLastChild().attachChild(btn);
        scene.registerTouchArea(btn);
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        Locale locale = Locale.getDefault();
        String lan = "";
        if (locale.getLanguage().equals("fr")) {
            lan = "_fr";
        }

        font = loadFont(30, Color.WHITE);
        vendingMachineImage = loadTexture(1024, 1024, "gfx/level25-vending_machine.png");
        // A French default locale loads the "_fr" variant of the can image; every other language
        // uses the base file.
        canImage = loadTexture(1024, 1024, "gfx/level25-can"+lan+".png");


        enableAccelerometerSensor(this);
    }

    @Override
    public void onAccelerometerChanged(AccelerometerData value) {
        long curTime = System.currentTimeMillis();
        // Handles only samples more than 100 ms after the last accepted one; readings in between
        // are dropped without updating the stored values.
        if (curTime - lastTime > 100) {
            long diffTime = curTime - lastTime;
            lastTime = curTime;

            float x = value.getX();
            float y = value.getY();
            float z = value.getZ();

            // Change in the sum of the three axes per millisecond, scaled by 10000. A sum change
            // of 15 over 120 ms gives 1250, which counts, while 5 over 120 ms gives about 417,
            // which does not.
            float speed = Math.abs(x+y+z - lastX - lastY - lastZ) / diffTime * 10000;
            if (speed > 1000) {
                shakeCount++;
                // The 31st qualifying sample sets shaken; each later one rewrites the same texts.
                if (shakeCount > 30) {
                    leftLabel.setText(getString(R.string.level25txt71));
                    rightLabel.setText(getString(R.string.level25txt72));
                    valueLabel.setText("150");
                    shaken = true;
                }
            }

            // Only accepted samples are stored, so each comparison spans more than 100 ms.
            lastX = x;
            lastY = y;
            lastZ = z;
        }
    }
}
