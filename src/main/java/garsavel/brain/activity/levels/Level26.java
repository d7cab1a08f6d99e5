package garsavel.brain.activity.levels;

import g.a.a.d.i.c_2;
import g.a.a.g.d.f.b;

import garsavel.brain.activity.BaseLevelActivity;

public class Level26 extends BaseLevelActivity {

    private b backgroundImage;
    private b earthImage;
    private b waterImage;
    private b airImage;

    @Override
    public g.a.a.d.g.b c() {
        setUpScene();

        // Three panels whose alpha arguments are 10, 350 and 10. The water panel is centred
        // vertically for a 210-high image.
        addImagePanel(airImage, 160, 150 , 10);
        addImagePanel(waterImage, 40, (CAMERA_HEIGHT - 210.0F) / 2.0F , 350);
        addImagePanel(earthImage, 200, CAMERA_HEIGHT - 370 , 10);

        finishScene();
        return m;
    }

    private void addImagePanel(b img, float x, float y, int alpha) {
        c_2 back = new c_2(x, y, backgroundImage);
        m.q().T(back);

        // The image sits 3 pixels inside the background and is shrunk by 6, which is 3 on each
        // side to match that offset.
        c_2 frame = addFramedSprite(img, x, y, 3, 3, back, -3, -3);
        frame.g0(frame.getWidth() - 6, frame.getHeight() - 6);

        back.r(alpha);
        frame.r(alpha);
    }

    @Override
    public void e() {
        super.e();
        backgroundImage = loadTexture(256, 256, "gfx/level26-img_bg.jpg");
        earthImage = loadTexture(256, 256, "gfx/level26-earth.jpg");
        airImage = loadTexture(256, 256, "gfx/level26-air.jpg");
        waterImage = loadTexture(256, 256, "gfx/level26-water.jpg");
    }
}
