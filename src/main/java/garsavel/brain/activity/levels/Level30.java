package garsavel.brain.activity.levels;

import android.graphics.Color;

import g.a.a.d.i.c_2;
import g.a.a.g.d.f.b;

import garsavel.brain.R;
import garsavel.brain.activity.BaseLevelActivity;

public class Level30 extends BaseLevelActivity {

    private b morseImage;

    @Override
    public g.a.a.d.g.b c() {
        setUpScene();

        // Centres a 480 by 480 image on the camera.
        c_2 morseSprite = new c_2((CAMERA_WIDTH - 480.0F) / 2.0F, (CAMERA_HEIGHT - 480.0F) / 2.0F, morseImage);
        morseSprite.h0(480);
        morseSprite.f0(480);
        m.q().T(morseSprite);

        // A light grey hint from resources guides the typed answer.
        answerPanel.getAnswerEditText().setHint(R.string.level30text);
        answerPanel.getAnswerEditText().setHintTextColor(Color.LTGRAY);

        return m;
    }

    @Override
    public void e() {
        super.e();
        morseImage = loadTexture(1024, 1024, "gfx/level30-morse_code.png");
    }
}
