/*
 * Draws a title in a yellow font, centred just above the middle of the scene, and lays an image on
 * top of the game view as an ordinary Android view.
 */
package garsavel.brain.activity.levels;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;

public class Level5 extends GameActivity
{
    private Font titleFont;

    /**
     * The image is added as a normal Android view above the GL surface, not as a scene sprite. Its
     * row is given full-screen layout by addContentView, so the CENTER gravity centres the image
     * on the screen.
     */
    private void addImageView(final int p_resId)
    {
        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
        );
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(p_resId);
        row.addView(imageView);

        addContentView(
                row,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
    }

    @Override
    public Scene onLoadScene()
    {
        initScene();

        Text title = new Text(0, 0, titleFont, getString(R.string.level5yellow));
        // Subtracting 15 before halving lifts the title 7.5 px above true vertical centre.
        title.setPosition((CAMERA_WIDTH - title.getWidth()) / 2, (CAMERA_HEIGHT - title.getHeight() - 15) / 2);
        scene.getLastChild().attachChild(title);

        addImageView(R.drawable.level5_text);

        return scene;
    }

    @Override
    public void onLoadResources()
    {
        super.onLoadResources();

        titleFont = loadFont(
                "fonts/alpha_echo.ttf", 90, Color.parseColor("#e3a62b")
        );
    }
}
