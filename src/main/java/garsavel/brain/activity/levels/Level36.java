/*
 * Plays the level's first answer as Morse code on the vibrator when the centered play button is
 * released. buildVibrationPattern starts with a 0 ms delay and appends each letter's pattern from
 * getVibrationPattern, with a 450 ms gap between letters. concatPatterns joins the arrays. The
 * result goes to Vibrator.vibrate with repeat -1, so it plays once, and only when the device
 * reports a vibrator.
 */
package garsavel.brain.activity.levels;

import android.content.Context;
import android.os.Vibrator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import java.util.Arrays;

import garsavel.brain.activity.GameActivity;

public class Level36 extends GameActivity {

    private TextureRegion playButton;

    @Override
    public Scene onLoadScene() {
        initScene();

        scene.getBackground().setColor(55f / 255f, 222f / 255f, 239f / 255f);
        background.setHeight(720);
        background.setPosition(0, CAMERA_HEIGHT - background.getHeight());

        // Positioned from a 50 by 50 size to center it, while setScale(2) below draws it at twice
        // that size.
        final Sprite play = new Sprite((CAMERA_WIDTH - 50) / 2f, (CAMERA_HEIGHT - 50) / 2f, playButton) {
            @Override
            public boolean onAreaTouched(TouchEvent motionEvent, float mx, float my) {
                if (motionEvent.isActionUp()) {
                    vibrate();
                }
                return true;
            }
        };

        play.setWidth(50);
        play.setHeight(50);
        play.setScale(2);

        scene.getLastChild().attachChild(play);
        scene.registerTouchArea(play);

        return scene;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        playButton = loadTexture(64, 64, "gfx/level36-play.png");
    }

    // Morse code of the letter: 150 ms dots, 450 ms dashes, 150 ms pauses
    private long[] getVibrationPattern(char letter) {
        // Only lowercase w, v, e, d, n, t, p and i are matched; any other character gives an empty
        // array. Each matched array has odd length, so it starts and ends on a vibration.
        switch (letter) {
            case 'w': return new long[] { 150, 150, 450, 150, 450 };
            case 'v': return new long[] { 150, 150, 150, 150, 150, 150, 450 };
            case 'e': return new long[]{ 150 };
            case 'd': return new long[]{ 450, 150, 150, 150, 150 };
            case 'n': return new long[]{ 450, 150, 150 };
            case 't': return new long[]{ 450 };
            case 'p': return new long[]{ 150, 150, 450, 150, 450, 150, 150 };
            case 'i': return new long[]{ 150, 150, 150 };
        }
        return new long[]{ };
    }

    private long[] buildVibrationPattern() {
        // Android reads a pattern as alternating off and on durations, starting with off. The
        // leading 0 therefore starts at once, and each 450 separator lands on an off slot after a
        // letter's last vibration. For "te" the result is {0, 450}, then {0, 450, 450, 150}.
        long[] vibration = new long[] { 0 };
        long[] separator = new long[] { 450 };
        String word = levelInfo.getAnswers().get(0);
        for (int i = 0; i < word.length(); i++) {
            if (i != 0) {
                vibration = concatPatterns(vibration, separator, getVibrationPattern(word.charAt(i)));
            } else {
                vibration = concatPatterns(vibration, getVibrationPattern(word.charAt(i)));
            }
        }
        return vibration;
    }

    public static long[] concatPatterns(long[]... patterns) {
        int combinedLength = 0;
        for (long[] pattern : patterns) {
            combinedLength += pattern.length;
        }
        long[] result = null;
        int index = 0;
        for (long[] pattern : patterns) {
            if (result == null) {
                // copyOf pads the first pattern with zeros to the full length, and arraycopy then
                // fills the rest. With no patterns the method returns null.
                result = Arrays.copyOf(pattern, combinedLength);
                index = pattern.length;
            }
            else {
                System.arraycopy(pattern, 0, result, index, pattern.length);
                index += pattern.length;
            }
        }
        return result;
    }

    private void vibrate() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (v.hasVibrator()) {
            v.vibrate(buildVibrationPattern(), -1);
        }
    }
}
