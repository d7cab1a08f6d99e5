/*
 * Shows a television with three numbered option buttons beside it. Pressing option 1 or 2 shows
 * the matching title text on the screen, and option 3 shows the tv3 overlay instead; the other two
 * stay hidden. selectOption keeps exactly one of the three buttons on tile 1. The touch handlers
 * read label1, label2, selectorSprite and the option button fields, all of which onLoadScene
 * assigns.
 */
package garsavel.brain.activity.levels;

import android.view.MotionEvent;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;

public class Level23 extends GameActivity {
	private Font titleFont;
	private Font bodyFont;
	private TextureRegion tvTexture;
	private TextureRegion tv3Texture;
	private TiledTextureRegion buttonTexture;
	private Sprite selectorSprite;

	private Text label1, label2;
	private TiledSprite option1Button, option2Button, option3Button;

	/**
	 * Creates a 50 by 50 button with its number label over it; the label's x is the button's x
	 * plus (50 - 14) / 2 = 18, and its y centres it vertically on the button.
	 */
	private TiledSprite addOption(final TiledTextureRegion texture, int x, float y, final String option) {
		TiledSprite button = new TiledSprite(x, y, texture) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					selectOption(option);

					// Visibility depends only on the pressed option, so each press hides whatever
					// the previous option showed.
					label1.setVisible(option.equals("1"));
					label2.setVisible(option.equals("2"));
					selectorSprite.setVisible(option.equals("3"));
				}

				return true;
			}
		};

		button.setSize(50, 50);

		scene.getLastChild().attachChild(button);
		scene.registerTouchArea(button);

		Text label = new Text(0, 0, bodyFont, option, HorizontalAlign.LEFT);
		label.setPosition(button.getX() + (button.getWidth() - 14) / 2, button.getY() + (button.getHeight() - label.getHeight()) / 2);
		scene.getLastChild().attachChild(label);

		return button;
	}

	/**
	 * Options 1 and 2 break out of the switch to reach the last line, which clears option 3;
	 * option 3 clears the other two itself and returns. An unknown option changes no tile.
	 */
	private void selectOption(final String option) {
		switch (option) {
		case "1":
			option1Button.setCurrentTileIndex(1);
			option2Button.setCurrentTileIndex(0);
			break;
		case "2":
			option1Button.setCurrentTileIndex(0);
			option2Button.setCurrentTileIndex(1);
			break;
		case "3":
			option1Button.setCurrentTileIndex(0);
			option2Button.setCurrentTileIndex(0);
			option3Button.setCurrentTileIndex(1);
			return;
		default:
			return;
		}
		option3Button.setCurrentTileIndex(0);
	}

	@Override
	public Scene onLoadScene() {
		initScene();

		int marginLeft = 50;

		Sprite tv = new Sprite(marginLeft, 0, tvTexture);
		// Centres the TV vertically using the height the sprite took from its texture.
		float tvY = (CAMERA_HEIGHT - tv.getHeight()) / 2;
		tv.setPosition(marginLeft, tvY);
		scene.getLastChild().attachChild(tv);

		// Placed at the same point as the TV and hidden until option 3 is pressed.
		selectorSprite = new Sprite(marginLeft, tvY, tv3Texture);
		scene.getLastChild().attachChild(selectorSprite);
		selectorSprite.setVisible(false);

		int labelAreaWidth = 390;
		int posY = 65;

		label1 = new Text(0, 0, titleFont, getString(R.string.level23txt1), HorizontalAlign.LEFT);
		// Centred within a 390-unit area that starts at x = 0, and 65 units below the TV's top.
		label1.setPosition((labelAreaWidth - label1.getWidth()) / 2, tvY + posY);
		scene.getLastChild().attachChild(label1);
		label1.setVisible(false);

		label2 = new Text(0, 0, titleFont, getString(R.string.level23txt2), HorizontalAlign.LEFT);
		label2.setPosition((labelAreaWidth - label2.getWidth()) / 2, tvY + posY);
		scene.getLastChild().attachChild(label2);
		label2.setVisible(false);

		float optionsY = tvY + 30;
		// The buttons are 50 tall and placed 60 apart, leaving 10-unit gaps.
		option1Button = addOption(buttonTexture, 365, optionsY, "1");
		// Each later button gets its own clone of the tiled region; in AndEngine the current tile
		// index lives in the TiledTextureRegion, so a shared region would make every button show
		// the same tile.
		option2Button = addOption(buttonTexture.clone(), 365, optionsY + 60, "2");
		option3Button = addOption(buttonTexture.clone(), 365, optionsY + 120, "3");

		return scene;
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();

		titleFont = loadFont(78, -1);
		bodyFont = loadFont(26, -1);
		tvTexture = loadTexture(512, 512, "gfx/level23-tv.png");
		tv3Texture = loadTexture(512, 512, "gfx/level23-tv3.png");
		buttonTexture = loadTiledTexture(128, 128, "gfx/level23-button.png", 0, 0, 2, 1);
	}
}
