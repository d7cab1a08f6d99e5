package garsavel.brain.activity.levels;

import android.graphics.Color;
import android.view.MotionEvent;

import g.a.a.g.c.a;
import g.a.a.g.d.f.b;
import g.a.a.h.c.c_2;

import java.util.Locale;

import garsavel.brain.R;
import garsavel.brain.activity.BaseLevelActivity;

public class Level25 extends BaseLevelActivity implements c_2 {

    private b vendingMachineImage;
    private a font;
    private b canImage;

    private g.a.a.d.j.a valueLabel;
    private g.a.a.d.j.a leftLabel;
    private g.a.a.d.j.a rightLabel;
    /**
     * Once the shake below reaches its threshold it stays true, and only the button created with
     * shake set then completes the level.
     */
    long lastTime = 0;
    float lastX, lastY, lastZ = 0;
    int shakeCount = 0;
    private boolean shaken = false;

    /**
     * Lays out the vending machine scene with six choice buttons, of which only the fourth passes
     * shake as true.
     */
    @Override
    public g.a.a.d.g.b c() {
        setUpScene();

        // Centres a 720-high area vertically; for example, a CAMERA_HEIGHT of 800 gives startY 40.
        float startY = (CAMERA_HEIGHT - 720.0F) / 2.0F;
        float startY3 = startY + 310;

        g.a.a.d.i.c_2 img = new g.a.a.d.i.c_2(0, startY, vendingMachineImage);
        img.g0(480, 720);
        m.q().T(img);

        g.a.a.d.i.c_2 canImg = new g.a.a.d.i.c_2(img.R() + 332, img.c0() + 165, canImage);
        canImg.g0(53, 134);
        m.q().T(canImg);

        // Starts at "140" and becomes "150" only after a shake is detected.
        valueLabel = new g.a.a.d.j.a(280, startY + 395, font, "140", g.a.a.j.b.LEFT, 10);
        m.q().T(valueLabel);

        leftLabel = new g.a.a.d.j.a(105, startY + 400, font, " ", g.a.a.j.b.LEFT, 40);
        m.q().T(leftLabel);
        rightLabel = new g.a.a.d.j.a(105, startY + 400 + 30, font, " ", g.a.a.j.b.LEFT, 40);
        m.q().T(rightLabel);

        String txt1 = getString(R.string.level25txt11);
        String txt2 = getString(R.string.level25txt12);
        addChoiceButton(100, startY3, 50, 50, txt1, txt2, false);

        txt1 = getString(R.string.level25txt21);
        txt2 = getString(R.string.level25txt22);
        addChoiceButton(180, startY3, 50, 50, txt1, txt2, false);

        txt1 = getString(R.string.level25txt31);
        txt2 = getString(R.string.level25txt32);
        addChoiceButton(260, startY3, 50, 50, txt1, txt2, false);

        txt1 = getString(R.string.level25txt41);
        txt2 = getString(R.string.level25txt42);
        addChoiceButton(340, startY3, 50, 50, txt1, txt2, true);

        txt1 = getString(R.string.level25txt51);
        txt2 = getString(R.string.level25txt52);
        addChoiceButton(140, startY + 550, 200, 80, txt1, txt2, false);

        txt1 = getString(R.string.level25txt61);
        txt2 = getString(R.string.level25txt62);
        addChoiceButton(380, startY + 520, 50, 50, txt1, txt2, false);

        return m;
    }

    /**
     * Every event is consumed. On ACTION_UP the button shows its two texts, unless it is the shake
     * button and a shake has happened, which completes the level.
     */
    private void addChoiceButton(int x, float y, int width, int heigth, final String txt1, final String txt2, final boolean shake) {
        g.a.a.d.f.c_2 btn = new g.a.a.d.f.c_2(x, y, width, heigth) {
            @Override
            public boolean d(g.a.a.f.a.a evt, float touchX, float touchY) {
                if (evt.a() == MotionEvent.ACTION_UP) {
                    if (shake && shaken) {
                        levelCompleted();
                    } else {
                        leftLabel.m0(txt1);
                        rightLabel.m0(txt2);
                    }
                }
                return true;
            }
        };
        btn.G(false);
        m.q().T(btn);
        m.X(btn);
    }

    @Override
    public void e() {
        super.e();
        // The French locale loads a separate can image with the "_fr" suffix; every other language
        // uses the default.
        Locale locale = Locale.getDefault();
        String lan = "";
        if (locale.getLanguage().equals("fr")) {
            lan = "_fr";
        }

        font = loadFont(30, Color.WHITE);
        vendingMachineImage = loadTexture(1024, 1024, "gfx/level25-vending_machine.png");
        canImage = loadTexture(1024, 1024, "gfx/level25-can"+lan+".png");


        o(this);
    }

    /**
     * Samples closer than 100 ms to the last one accepted are dropped, so diffTime is always above
     * 100.
     */
    @Override
    public void g(g.a.a.h.c.a value) {
        long curTime = System.currentTimeMillis();
        if (curTime - lastTime > 100) {
            long diffTime = curTime - lastTime;
            lastTime = curTime;

            float x = value.c();
            float y = value.d();
            float z = value.e();

            // The value is the change in the axis sum per ms, times 10000. A change of 15 over 150
            // ms gives exactly 1000, which is not enough, so more than 15 is needed. The first
            // sample, with lastTime 0, has a huge diffTime and never counts.
            float speed = Math.abs(x+y+z - lastX - lastY - lastZ) / diffTime * 10000;
            if (speed > 1000) {
                shakeCount++;
                // The count is never reset, so 31 qualifying samples in total are needed, not 31
                // in a row. The labels are rewritten on every later qualifying sample.
                if (shakeCount > 30) {
                    leftLabel.m0(getString(R.string.level25txt71));
                    rightLabel.m0(getString(R.string.level25txt72));
                    valueLabel.m0("150");
                    shaken = true;
                }
            }

            // The baseline is updated for every accepted sample, whether or not it counted as a
            // shake.
            lastX = x;
            lastY = y;
            lastZ = z;
        }
    }
}
