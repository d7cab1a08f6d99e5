/*
 * Builds the main menu scene: a centred background, a full-screen frame, a spinning gear, the
 * title, share and rate icon buttons, a column of resume, start, levels and quit buttons, and a
 * version label. onLoadResources() fills the texture and font fields that onLoadScene() reads.
 * Each create helper attaches its button, registers it as a touch area and acts when the touch is
 * released. The resume button and progress label follow the unlocked level read from the
 * GameProgress save. refreshResumeState() runs at the end of onLoadScene() and on each onResume(),
 * so these views catch up with progress made in other screens.
 */
package garsavel.brain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ShareCompat;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

import garsavel.brain.R;
import garsavel.brain.game.GameProgress;
import garsavel.brain.level.LevelInfo;

public class GameStartActivity extends GameActivity {

	/**
	 * A one-tile texture, used only by the spinning gear.
	 */
	private TiledTextureRegion gearTexture;
	/** 背景テクスチャ */
	private TextureRegion backgroundTexture;
	/** フレームテクスチャ */
	private TextureRegion frameTexture;
	/** タイトルテクスチャ */
	private TextureRegion titleTexture;
	private TextureRegion upTexture;
	/** ボタンテクスチャ */
	private TextureRegion buttonTexture;
	/**
	 * The background for the 48x48 rate and share buttons.
	 */
	private TextureRegion circleButtonTexture;
	/**
	 * Drawn at 30x30 and centred over the rate button.
	 */
	private TextureRegion starRateTexture;
	/**
	 * Drawn at 30x30 and centred over the share button.
	 */
	private TextureRegion shareTexture;
	/** ボタンラベルのフォント */
	private Font buttonLabelFont;
	/**
	 * Opaque white at size 14, for the version label.
	 */
	private Font versionFont;
	/**
	 * Opaque black at size 20, for the progress label above the resume button.
	 */
	private Font messageFont;
	/**
	 * Kept so the resume state can show or hide it, and so the progress label can be placed
	 * relative to its y.
	 */
	private Sprite resumeButton;
	private Text resumeLabel;
	/**
	 * Its text is replaced whenever the resume state is refreshed.
	 */
	private ChangeableText progressLabel;
	/**
	 * Gates the resume action; it stays false until a save with an unlocked level above 0 is read.
	 */
	private boolean resumeEnabled = false;

	/** 回り続ける歯車 */
	private static class GearSprite extends AnimatedSprite {
		/**
		 * Added to the rotation on each update; the menu gear uses 0.2.
		 */
		private final float speed;

		public GearSprite(float pX, float pY, TiledTextureRegion texture, float speed) {
			super(pX, pY, texture);
			this.speed = speed;
		}

		@Override
		protected void onManagedUpdate(float secondsElapsed) {
			// speed is added once per onManagedUpdate call and secondsElapsed is not used, so the turn rate
			// follows the update rate.
			float rotation = getRotation();
			rotation += speed;
			setRotation(rotation);
			super.onManagedUpdate(secondsElapsed);
		}
	}

	/**
	 * 通知から起動された場合は指定のレベルを開始する
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// スーパークラスのメソッドを実行
		super.onCreate(savedInstanceState);

		// The value is -1 when the extra is absent, and only positive ids start a level, so 0 or a
		// missing extra shows the menu.
		int launchLevel = getIntent().getIntExtra("EXTRA_NOTIF_LEVEL", -1);
		if (launchLevel > 0) {
			GameProgress.startLevel(this, launchLevel);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshResumeState();
	}

	/**
	 * Each view is null-checked because this can run before onLoadScene() creates them; resumeEnabled is
	 * kept for the resume touch handler.
	 */
	private void setResumeEnabled(boolean enabled, int unlockedLevel) {
		resumeEnabled = enabled;
		if (resumeButton != null) {
			resumeButton.setVisible(enabled);
		}
		if (resumeLabel != null) {
			resumeLabel.setVisible(resumeEnabled);
		}
		if (progressLabel != null) {
			// The text is refreshed before the visibility change, so it matches unlockedLevel even
			// while hidden.
			updateProgressLabel(unlockedLevel);
			progressLabel.setVisible(resumeEnabled);
		}
	}

	/**
	 * Centres the scaled title horizontally at the given y, and returns it so the caller can lay
	 * out the menu from its y and height.
	 */
	private Sprite createTitleImage(float yPosition) {
		Sprite sprite = new Sprite(0, 0, titleTexture);
		sprite.setScale(0.75f);
		float spriteWidth = sprite.getWidth();
		float x = (GameActivity.CAMERA_WIDTH - spriteWidth) / 2;
		sprite.setPosition(x, yPosition);
		scene.getLastChild().attachChild(sprite);
		return sprite;
	}

	/**
	 * Creates the resume button, its label and the progress label. resumeButton is assigned first,
	 * because updateProgressLabel() places the progress label using resumeButton.getY().
	 */
	private Sprite createResumeButton(float x, float y) {
		resumeButton = new Sprite(x, y, buttonTexture) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float fx, float fy) {
				GameStartActivity.this.pressButton(this, pSceneTouchEvent);
				// Touches are consumed even while disabled; resuming needs both isActionUp() and
				// resumeEnabled.
				if (pSceneTouchEvent.isActionUp() && resumeEnabled) {
					GameProgress.resumeLevel(GameStartActivity.this);
				}
				return true;
			}
		};
		scene.getLastChild().attachChild(resumeButton);
		scene.registerTouchArea(resumeButton);
		resumeLabel = addLabel(resumeButton, R.string.resume);

		int unlocked = GameProgress.getSave(this).getUnlockedLevel();
		// The blank initial string reserves the character room that later setText() calls write
		// into.
		progressLabel = new ChangeableText(0, 0, messageFont,
				"                             ");
		updateProgressLabel(unlocked);
		scene.getLastChild().attachChild(progressLabel);
		// Starts disabled; refreshResumeState at the end of onLoadScene() sets the real state.
		setResumeEnabled(false, unlocked);
		return resumeButton;
	}

	/**
	 * Fixes the icon at 30x30 and centres it in the button; e.g. a 48-wide button at x gives an
	 * icon at x + 9.
	 */
	private void centerIconOn(Sprite button, TextureRegion texture) {
		Sprite icon = new Sprite(0, 0, texture);
		icon.setSize(30, 30);
		float iconX = button.getX() + (button.getWidth() - icon.getWidth()) / 2;
		float iconY = button.getY() + (button.getHeight() - icon.getHeight()) / 2;
		icon.setPosition(iconX, iconY);
		scene.getLastChild().attachChild(icon);
	}

	/**
	 * On release it opens level selection; this menu stays underneath in the activity stack.
	 */
	private Sprite createLevelsButton(float x, float y) {
		Sprite button = new Sprite(x, y, buttonTexture) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float fx, float fy) {
				GameStartActivity.this.pressButton(this, pSceneTouchEvent);
				if (pSceneTouchEvent.isActionUp()) {
					Intent intent = new Intent(GameStartActivity.this, LevelSelectionActivity.class);
					GameStartActivity.this.startActivity(intent);
				}
				return true;
			}
		};

		scene.getLastChild().attachChild(button);
		scene.registerTouchArea(button);
		addLabel(button, R.string.levels);
		return button;
	}

	/**
	 * On release it closes the menu activity.
	 */
	private Sprite createQuitButton(float x, float y) {
		Sprite button = new Sprite(x, y, buttonTexture) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float fx, float fy) {
				GameStartActivity.this.pressButton(this, pSceneTouchEvent);
				if (pSceneTouchEvent.isActionUp()) {
					GameStartActivity.this.finish();
				}
				return true;
			}
		};

		scene.getLastChild().attachChild(button);
		scene.registerTouchArea(button);
		addLabel(button, R.string.quit);
		return button;
	}

	/**
	 * On release it only clears the busy flag through setBusy(false).
	 */
	private Sprite createRateButton(float x, float y) {
		Sprite button = new Sprite(x, y, circleButtonTexture) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float fx, float fy) {
				GameStartActivity.this.pressButton(this, pSceneTouchEvent);
				if (pSceneTouchEvent.isActionUp()) {
					GameStartActivity.this.setBusy(false);
				}
				return true;
			}
		};
		button.setSize(48, 48);

		scene.getLastChild().attachChild(button);
		scene.registerTouchArea(button);
		centerIconOn(button, starRateTexture);
		return button;
	}

	/**
	 * On release it opens a plain-text share chooser, titled with the app name and carrying the
	 * text from GameProgress.buildShareText(this, false).
	 */
	private Sprite createShareButton(float x, float y) {
		Sprite button = new Sprite(x, y, circleButtonTexture) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float fx, float fy) {
				GameStartActivity.this.pressButton(this, pSceneTouchEvent);
				if (pSceneTouchEvent.isActionUp()) {
					ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(GameStartActivity.this);
					builder.setType("text/plain");
					builder.setChooserTitle(GameStartActivity.this.getString(R.string.app_name));
					builder.setText(GameProgress.buildShareText(GameStartActivity.this, false));
					builder.startChooser();
				}
				return true;
			}
		};
		button.setSize(48, 48);

		scene.getLastChild().attachChild(button);
		scene.registerTouchArea(button);
		centerIconOn(button, shareTexture);
		return button;
	}

	/**
	 * Always starts level 1, whatever the saved progress.
	 */
	private Sprite createStartButton(float x, float y) {
		Sprite button = new Sprite(x, y, buttonTexture) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float fx, float fy) {
				GameStartActivity.this.pressButton(this, pSceneTouchEvent);
				if (pSceneTouchEvent.isActionUp()) {
					GameProgress.startLevel(GameStartActivity.this, 1);
				}
				return true;
			}
		};

		scene.getLastChild().attachChild(button);
		scene.registerTouchArea(button);
		addLabel(button, R.string.start);
		return button;
	}

	/**
	 * Centres the label in the button's bounds; e.g. a 200-wide button with a 120-wide label puts
	 * it at button x + 40.
	 */
	private Text addLabel(Sprite button, int resource) {
		Text label = new Text(0, 0, buttonLabelFont, getString(resource));
		float labelX = button.getX() + (button.getWidth() - label.getWidth()) / 2;
		float labelY = button.getY()
				+ (button.getHeight() - label.getHeight()) / 2;
		label.setPosition(labelX, labelY);
		scene.getLastChild().attachChild(label);
		return label;
	}

	/**
	 * Places the formatted version text 15 from the left and bottom edges. On release it starts
	 * level 32, but only when the current level is 31 or the unlocked level is 31.
	 */
	private void addVersionLabel() {
		String version = String.format(getString(R.string.version), "6.1");
		Text label = new Text(0, 0, versionFont, version, HorizontalAlign.LEFT) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float fx, float fy) {
				// This is the same release test that isActionUp() performs in the other handlers.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					int unlocked = GameProgress.getSave(GameStartActivity.this).getUnlockedLevel();
					// The current level can be null, so it is checked before getId() is called.
					if ((GameProgress.getCurrentLevel() != null && GameProgress.getCurrentLevel().getId() == 31)
							|| unlocked == 31) {
						GameProgress.startLevel(GameStartActivity.this, 32);
					}
				}
				return true;
			}
		};
		float margin = 15;
		float labelX = margin;
		float labelY = GameActivity.CAMERA_HEIGHT - label.getHeight() - margin;
		label.setPosition(labelX, labelY);

		scene.getLastChild().attachChild(label);
		scene.registerTouchArea(label);
	}

	/**
	 * NEW_TASK together with CLEAR_TASK opens this menu as a fresh task and clears the old one, so
	 * it works from a non-activity context; onCreate() reads the level extra back.
	 */
	public static Intent createLevelIntent(Context context, int levelId) {
		Intent intent = new Intent(context, GameStartActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("EXTRA_NOTIF_LEVEL", levelId);
		return intent;
	}

	/**
	 * Resume is enabled as soon as the saved unlocked level is above 0.
	 */
	private void refreshResumeState() {
		int unlocked = GameProgress.getSave(this).getUnlockedLevel();
		setResumeEnabled(unlocked > 0, unlocked);
	}

	/**
	 * Shows gameClear once the unlocked level passes the level count; otherwise shows progress
	 * formatted as unlocked over total, e.g. 5 of 30. It then centres the text and places it 10
	 * above the resume button; e.g. resume y 390 and text height 24 give y 356. resumeButton must
	 * already exist.
	 */
	private void updateProgressLabel(int unlocked) {
		String text;
		if (unlocked > GameProgress.getLevelCount()) {
			text = getString(R.string.gameClear);
		} else {
			text = String.format(getString(R.string.progress), unlocked,
					GameProgress.getLevelCount());
		}
		progressLabel.setText(text);
		progressLabel.setPosition((GameActivity.CAMERA_WIDTH - progressLabel.getWidth()) / 2, resumeButton.getY() - 10 - progressLabel.getHeight());
	}

	/**
	 * The menu belongs to no level, so it reports no level info.
	 */
	@Override
	protected LevelInfo getLevelInfo() {
		return null;
	}

	@Override
	public Scene onLoadScene() {
		// A single layer, so getLastChild() is the only layer and all entities go onto it.
		scene = new Scene(1);
		scene.setBackground(new ColorBackground(0.0f, 0.0f, 0.0f));

		// 背景画像
		Sprite backgroundSprite = new Sprite(0, 0, backgroundTexture);
		{
			float backgroundWidth = backgroundSprite.getWidth();
			// Negative offsets centre an oversized image; e.g. an image 1024 wide on a camera 480
			// wide gets x = -272.
			float offsetX = -(backgroundWidth - GameActivity.CAMERA_WIDTH) / 2;
			float backgroundHeight = backgroundSprite.getHeight();
			float offsetY = -(backgroundHeight - GameActivity.CAMERA_HEIGHT) / 2;
			backgroundSprite.setPosition(offsetX, offsetY);
		}
		scene.getLastChild().attachChild(backgroundSprite);

		// フレーム
		RectangularShape sprite = new Sprite(0.0f, 0.0f, frameTexture);
		// Stretched to fill the camera exactly, whatever the texture size.
		sprite.setSize(GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
		scene.getLastChild().attachChild(sprite);

		// 動く歯車
		GearSprite anim = new GearSprite(-250, GameActivity.CAMERA_HEIGHT - 250, gearTexture, 0.2f);
		// The gear starts 250 left of the screen edge, so part of it always lies off-screen.
		scene.getLastChild().attachChild(anim);

		Sprite titleSprite = createTitleImage(120.0f);

		// The share button sits 68 from the right edge: its 48 width plus a 20 margin.
		float shareX = GameActivity.CAMERA_WIDTH - 68;
		float topY = 20;
		Sprite shareButton = createShareButton(shareX, topY);

		// The rate button goes 20 to the left of the share button, at the same top margin.
		float rateX = shareButton.getX() - shareButton.getWidth() - 20;
		createRateButton(rateX, topY);

		// The centring assumes menu buttons 200 wide.
		float centerX = (GameActivity.CAMERA_WIDTH - 200.0f) / 2;
		// The menu starts 60 above the title's bottom edge before the centring gap is added.
		float resumeY = titleSprite.getY() + titleSprite.getHeight() - 60.0f;

		// Centres the 320-unit menu block (four rows, 80 apart) in the space below resumeY; e.g.
		// CAMERA_HEIGHT 800 and resumeY 300 give gap 90, so the block runs from 390 to 710.
		float gap = (GameActivity.CAMERA_HEIGHT - resumeY - 320.0f) / 2;
		resumeY += gap;

		// 再開ボタン
		Sprite resumeButton = createResumeButton(centerX, resumeY);

		// スタートボタン
		float startY = resumeButton.getY() + 80.0f;
		createStartButton(centerX, startY);

		// レベルボタン
		float levelsY = startY + 80.0f;
		createLevelsButton(centerX, levelsY);

		// Each row sits 80 below the previous one, which gives the 320-unit block that the gap
		// calculation uses.
		float quitY = levelsY + 80.0f;
		createQuitButton(centerX, quitY);

		addVersionLabel();
		// Runs last, so every view that setResumeEnabled() touches already exists.
		refreshResumeState();
		return scene;
	}

	@Override
	public void onLoadResources() {
		// フォント
		buttonLabelFont = loadFont(30, 0xff000000);
		// The message font is opaque black, for the progress label.
		versionFont = loadFont(14, 0xffffffff);
		messageFont = loadFont(20, 0xff000000);
		// 画像
		titleTexture = loadTexture(512, 512, "gfx/title.png");
		upTexture = loadTexture(128, 128, "gfx/up.png");

		// ゲーム背景をロードする
		backgroundTexture = loadTexture(1024, 1024, "gfx/bg-steampunk.jpg");

		frameTexture = loadTexture(1024, 1024, "gfx/start-frame.png");
		// Loaded as a single 1x1 tile for the animated gear.
		gearTexture = loadTiledTexture(512, 512, "gfx/gear.png", 0, 0, 1, 1);
		buttonTexture = loadTexture(256, 256, "gfx/menu_button.png");
		circleButtonTexture = loadTexture(128, 128, "gfx/menu_circle_button.png");
		starRateTexture = loadTexture(128, 128, "gfx/star_rate.png");
		shareTexture = loadTexture(128, 128, "gfx/share.png");
	}
}
