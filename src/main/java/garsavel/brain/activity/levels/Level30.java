/*
 * Shows a Morse code image as a 480-by-480 sprite centred on the screen. It also puts a light-grey
 * hint into the answer panel's text field. The texture is loaded in onLoadResources, before the
 * scene is built.
 */
package garsavel.brain.activity.levels;

import android.graphics.Color;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import garsavel.brain.R;
import garsavel.brain.activity.BaseLevelActivity;

public class Level30 extends BaseLevelActivity {

    private TextureRegion morseImage;

    @Override
    public Scene onLoadScene() {
        setUpScene();

        Sprite morseSprite = new Sprite((CAMERA_WIDTH - 480.0F) / 2.0F, (CAMERA_HEIGHT - 480.0F) / 2.0F, morseImage);
        morseSprite.setWidth(480);
        morseSprite.setHeight(480);
        scene.getLastChild().attachChild(morseSprite);

        // The hint comes from a string resource and, as with any Android hint, shows only while
        // the field is empty.
        answerPanel.getAnswerEditText().setHint(R.string.level30text);
        answerPanel.getAnswerEditText().setHintTextColor(Color.LTGRAY);

        return scene;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        morseImage = loadTexture(1024, 1024, "gfx/level30-morse_code.png");
    }
}
