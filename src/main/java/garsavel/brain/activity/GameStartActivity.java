package garsavel.brain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ShareCompat;

import g.a.a.d.i.c_2;
import g.a.a.g.c.a;
import g.a.a.g.d.f.b;
import g.a.a.g.d.f.d_2;

import garsavel.brain.R;
import garsavel.brain.game.GameProgress;
import garsavel.brain.level.LevelInfo;

public class GameStartActivity extends GameActivity {

	private d_2 gearTexture;
	/** 背景テクスチャ */
	private b backgroundTexture;
	/** フレームテクスチャ */
	private b frameTexture;
	/** タイトルテクスチャ */
	private b titleTexture;
	private b upTexture;
	/** ボタンテクスチャ */
	private b buttonTexture;
	private b circleButtonTexture;
	private b starRateTexture;
	private b shareTexture;
	/** ボタンラベルのフォント */
	private a titleFont;
	private a versionFont;
	private a messageFont;
	private c_2 resumeButton;
	private g.a.a.d.j.b resumeLabel;
	private g.a.a.d.j.a progressLabel;
	private boolean resumeEnabled = false;

	/** 回り続ける歯車 */
	private static class GearSprite extends g.a.a.d.i.a {
		private final float speed;

		public GearSprite(float pX, float pY, d_2 texture, float speed) {
			super(pX, pY, texture);
			this.speed = speed;
		}

		@Override
		protected void w(float secondsElapsed) {
			// speed is added once per w call and secondsElapsed is not used, so the turn rate
			// follows the update rate.
			float rotation = M();
			rotation += speed;
			r(rotation);
			super.w(secondsElapsed);
		}
	}

	/**
	 * 通知から起動された場合は指定のレベルを開始する
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// スーパークラスのメソッドを実行
		super.onCreate(savedInstanceState);

		// A missing extra gives -1; 0 and negatives are ignored, so only a positive level id
		// starts play.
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
	 * Each view is null-checked because this can run before c() creates them; resumeEnabled is
	 * kept for the resume touch handler.
	 */
	private void setResumeEnabled(boolean enabled, int unlockedLevel) {
		resumeEnabled = enabled;
		if (resumeButton != null) {
			resumeButton.G(enabled);
		}
		if (resumeLabel != null) {
			resumeLabel.G(resumeEnabled);
		}
		if (progressLabel != null) {
			updateProgressLabel(unlockedLevel);
			progressLabel.G(resumeEnabled);
		}
	}

	private c_2 createTitleImage(float yPosition) {
		b texture = titleTexture;
		c_2 sprite = new c_2(0, 0, texture);
		sprite.F(0.75f);
		float spriteWidth = sprite.getWidth();
		float x = (GameActivity.CAMERA_WIDTH - spriteWidth) / 2;
		sprite.D(x, yPosition);
		g.a.a.d.g.b gameScene = super.scene;
		gameScene.q().T(sprite);
		return sprite;
	}

	private c_2 createResumeButton(float x, float y) {
		b texture = buttonTexture;
		resumeButton = new c_2(x, y, texture) {
			@Override
			public boolean d(g.a.a.f.a.a pSceneTouchEvent, float fx, float fy) {
				GameStartActivity.this.pressButton(this, pSceneTouchEvent);
				// Touches are consumed even while disabled; resuming needs both h() and
				// resumeEnabled.
				if (pSceneTouchEvent.h() && resumeEnabled) {
					GameProgress.resumeLevel(GameStartActivity.this);
				}
				return true;
			}
		};
		g.a.a.d.g.b gameScene = super.scene;
		gameScene.q().T(resumeButton);
		gameScene.X(resumeButton);
		resumeLabel = addLabel(resumeButton, R.string.resume);

		int unlocked = GameProgress.getSave(this).getUnlockedLevel();
		// Created with a blank string; updateProgressLabel sets the real text and position right
		// after.
		progressLabel = new g.a.a.d.j.a(0, 0, messageFont,
				"                             ");
		updateProgressLabel(unlocked);
		gameScene.q().T(progressLabel);
		// Starts disabled; refreshResumeState at the end of c() sets the real state.
		setResumeEnabled(false, unlocked);
		return resumeButton;
	}

	private void centerIconOn(c_2 button, b texture) {
		c_2 icon = new c_2(0, 0, texture);
		icon.g0(30, 30);
		float iconX = button.R() + (button.getWidth() - icon.getWidth()) / 2;
		float iconY = button.c0() + (button.getHeight() - icon.getHeight()) / 2;
		icon.D(iconX, iconY);
		g.a.a.d.g.b gameScene = super.scene;
		gameScene.q().T(icon);
	}

	private c_2 createLevelsButton(float x, float y) {
		b texture = buttonTexture;
		c_2 button = new c_2(x, y, texture) {
			@Override
			public boolean d(g.a.a.f.a.a pSceneTouchEvent, float fx, float fy) {
				GameStartActivity.this.pressButton(this, pSceneTouchEvent);
				if (pSceneTouchEvent.h()) {
					Intent intent = new Intent(GameStartActivity.this, LevelSelectionActivity.class);
					GameStartActivity.this.startActivity(intent);
				}
				return true;
			}
		};

		g.a.a.d.g.b gameScene = super.scene;
		gameScene.q().T(button);
		gameScene.X(button);
		int string = R.string.levels;
		addLabel(button, string);
		return button;
	}

	private c_2 createQuitButton(float x, float y) {
		b texture = buttonTexture;
		c_2 button = new c_2(x, y, texture) {
			@Override
			public boolean d(g.a.a.f.a.a pSceneTouchEvent, float fx, float fy) {
				GameStartActivity.this.pressButton(this, pSceneTouchEvent);
				if (pSceneTouchEvent.h()) {
					GameStartActivity.this.finish();
				}
				return true;
			}
		};

		g.a.a.d.g.b gameScene = super.scene;
		gameScene.q().T(button);
		gameScene.X(button);
		int string = R.string.quit;
		addLabel(button, string);
		return button;
	}

	private c_2 createRateButton(float x, float y) {
		b texture = circleButtonTexture;
		c_2 button = new c_2(x, y, texture) {
			@Override
			public boolean d(g.a.a.f.a.a pSceneTouchEvent, float fx, float fy) {
				GameStartActivity.this.pressButton(this, pSceneTouchEvent);
				if (pSceneTouchEvent.h()) {
					GameStartActivity.this.setBusy(false);
				}
				return true;
			}
		};
		// Sized to 48 by 48, the same as the share button.
		button.g0(48, 48);

		g.a.a.d.g.b gameScene = super.scene;
		gameScene.q().T(button);
		gameScene.X(button);
		centerIconOn(button, starRateTexture);
		return button;
	}

	private c_2 createShareButton(float x, float y) {
		b texture = circleButtonTexture;
		c_2 button = new c_2(x, y, texture) {
			@Override
			public boolean d(g.a.a.f.a.a pSceneTouchEvent, float fx, float fy) {
				GameStartActivity.this.pressButton(this, pSceneTouchEvent);
				if (pSceneTouchEvent.h()) {
					ShareCompat.IntentBuilder intent = ShareCompat.IntentBuilder.from(GameStartActivity.this);
					String mimeType = "text/plain";
					intent.setType(mimeType);
					String title = GameStartActivity.this.getString(R.string.app_name);
					intent.setChooserTitle(title);
					String share = GameProgress.buildShareText(GameStartActivity.this, false);
					intent.setText(share);
					intent.startChooser();
				}
				return true;
			}
		};
		button.g0(48, 48);

		g.a.a.d.g.b gameScene = super.scene;
		gameScene.q().T(button);
		gameScene.X(button);
		centerIconOn(button, shareTexture);
		return button;
	}

	private c_2 createStartButton(float x, float y) {
		b texture = buttonTexture;
		c_2 button = new c_2(x, y, texture) {
			@Override
			public boolean d(g.a.a.f.a.a pSceneTouchEvent, float fx, float fy) {
				GameStartActivity.this.pressButton(this, pSceneTouchEvent);
				if (pSceneTouchEvent.h()) {
					// Start always begins at level 1, whatever has been unlocked.
					int id = 1;
					GameProgress.startLevel(GameStartActivity.this, id);
				}
				return true;
			}
		};

		g.a.a.d.g.b gameScene = super.scene;
		gameScene.q().T(button);
		gameScene.X(button);
		int string = R.string.start;
		addLabel(button, string);
		return button;
	}

	private g.a.a.d.j.b addLabel(c_2 button, int resource) {
		a font = titleFont;
		String string = getString(resource);
		g.a.a.d.j.b label = new g.a.a.d.j.b(0, 0, font, string);
		float labelX = button.R() + (button.getWidth() - label.getWidth()) / 2;
		float labelY = button.c0()
				+ (button.getHeight() - label.getHeight()) / 2;
		label.D(labelX, labelY);
		g.a.a.d.g.b gameScene = super.scene;
		gameScene.q().T(label);
		return label;
	}

	private void addVersionLabel() {
		a font = versionFont;
		String version = String.format(getString(R.string.version), "6.1");
		g.a.a.j.b left = g.a.a.j.b.LEFT;
		g.a.a.d.j.b label = new g.a.a.d.j.b(0, 0, font, version, left) {
			@Override
			public boolean d(g.a.a.f.a.a pSceneTouchEvent, float fx, float fy) {
				// Starts level 32 only when the current level or the unlocked level is 31.
				if (pSceneTouchEvent.a() == 1) {
					int unlocked = GameProgress.getSave(GameStartActivity.this).getUnlockedLevel();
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
		// Anchored 15 from the left and bottom edges.
		float labelY = GameActivity.CAMERA_HEIGHT - label.getHeight() - margin;
		label.D(labelX, labelY);

		g.a.a.d.g.b gameScene = super.scene;
		gameScene.q().T(label);
		gameScene.X(label);
	}

	public static Intent createLevelIntent(Context context, int levelId) {
		Intent intent = new Intent(context, GameStartActivity.class);
		// NEW_TASK allows launching from a non-activity context; CLEAR_TASK drops the existing
		// task so this screen becomes its root.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("EXTRA_NOTIF_LEVEL", levelId);
		return intent;
	}

	private void refreshResumeState() {
		int unlocked = GameProgress.getSave(this).getUnlockedLevel();
		// Resume is offered once the save reports an unlocked level above 0.
		setResumeEnabled(unlocked > 0, unlocked);
	}

	private void updateProgressLabel(int unlocked) {
		String text;
		// Above the level count means every level is cleared; e.g. with 30 levels, unlocked 31
		// shows the clear text instead of progress.
		if (unlocked > GameProgress.getLevelCount()) {
			text = getString(R.string.gameClear);
		} else {
			text = String.format(getString(R.string.progress), unlocked,
					GameProgress.getLevelCount());
		}
		progressLabel.m0(text);
		// Placed 10 above the resume button, so resumeButton must already exist.
		progressLabel.D((GameActivity.CAMERA_WIDTH - progressLabel.getWidth()) / 2, resumeButton.c0() - 10 - progressLabel.getHeight());
	}

	@Override
	protected LevelInfo getLevelInfo() {
		return null;
	}

	@Override
	public g.a.a.d.g.b c() {
		scene = new g.a.a.d.g.b(1);
		g.a.a.d.g.d.b color = new g.a.a.d.g.d.b(0.0f, 0.0f, 0.0f);
		scene.Y(color);

		// 背景画像
		b texture = backgroundTexture;
		c_2 imgRef12 = new c_2(0, 0, texture);
		{
			float backgroundWidth = imgRef12.getWidth();
			// Centres the oversized background; e.g. a 1024-wide image on a 480-wide screen starts
			// at x = -272.
			float offsetX = -(backgroundWidth - GameActivity.CAMERA_WIDTH) / 2;
			float backgroundHeight = imgRef12.getHeight();
			float offsetY = -(backgroundHeight - GameActivity.CAMERA_HEIGHT) / 2;
			imgRef12.D(offsetX, offsetY);
		}
		scene.q().T(imgRef12);

		// フレーム
		b frameTexture = this.frameTexture;
		g.a.a.d.h.b sprite = new c_2(0.0f, 0.0f, frameTexture);
		sprite.g0(GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
		scene.q().T(sprite);

		// 動く歯車
		GearSprite anim = new GearSprite(-250, GameActivity.CAMERA_HEIGHT - 250, gearTexture, 0.2f);
		g.a.a.d.g.b demo = scene;
		demo.q().T(anim);

		c_2 titleSprite = createTitleImage(120.0f);

		// 68 leaves room for the 48-wide button plus a 20 margin on the right.
		float shareX = GameActivity.CAMERA_WIDTH - 68;
		float bottomY = 20;
		c_2 shareButton = createShareButton(shareX, bottomY);

		float rateX = shareButton.R() - shareButton.getWidth() - 20;
		createRateButton(rateX, bottomY);

		float centerX = (GameActivity.CAMERA_WIDTH - 200.0f) / 2;
		float resumeY = titleSprite.c0() + titleSprite.getHeight() - 60.0f;

		// Centres the 320-unit menu block (four rows, 80 apart) in the space below resumeY; e.g.
		// CAMERA_HEIGHT 800 and resumeY 300 give gap 90, so the block runs from 390 to 710.
		float gap = (GameActivity.CAMERA_HEIGHT - resumeY - 320.0f) / 2;
		resumeY += gap;

		// 再開ボタン
		c_2 resumeButton = createResumeButton(centerX, resumeY);

		// スタートボタン
		float levelY = resumeButton.c0() + 80.0f;
		createStartButton(centerX, levelY);

		// レベルボタン
		float quitY = levelY + 80.0f;
		createLevelsButton(centerX, quitY);

		float bottomMenu = quitY + 80.0f;
		createQuitButton(centerX, bottomMenu);

		addVersionLabel();
		// Runs after all resume views exist so they match the save.
		refreshResumeState();
		return scene;
	}

	@Override
	public void e() {
		// フォント
		titleFont = loadFont(30, 0xff000000);
		versionFont = loadFont(14, 0xffffffff);
		messageFont = loadFont(20, 0xff000000);
		// 画像
		titleTexture = loadTexture(512, 512, "gfx/title.png");
		upTexture = loadTexture(128, 128, "gfx/up.png");

		// ゲーム背景をロードする
		backgroundTexture = loadTexture(1024, 1024, "gfx/bg-steampunk.jpg");

		frameTexture = loadTexture(1024, 1024, "gfx/start-frame.png");
		gearTexture = loadTiledTexture(512, 512, "gfx/gear.png", 0, 0, 1, 1);
		buttonTexture = loadTexture(256, 256, "gfx/menu_button.png");
		circleButtonTexture = loadTexture(128, 128, "gfx/menu_circle_button.png");
		starRateTexture = loadTexture(128, 128, "gfx/star_rate.png");
		shareTexture = loadTexture(128, 128, "gfx/share.png");
	}
}
