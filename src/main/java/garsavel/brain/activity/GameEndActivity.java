package garsavel.brain.activity;

import android.os.Bundle;

import g.a.a.d.i.c_2;
import g.a.a.g.c.a;
import g.a.a.g.d.f.b;
import g.a.a.g.d.f.d_2;

import garsavel.brain.R;
import garsavel.brain.activity.tracking.ActivityTracker;
import garsavel.brain.decor.StageDecor;
import garsavel.brain.level.LevelInfo;

public class GameEndActivity extends GameActivity {

	/** テキストフォント */
	private a bodyFont;
	/** OKボタンのテクスチャ */
	private d_2 buttonTexture;
	/** タイトルフォント */
	private a titleFont;
	private b backgroundTexture;
	private StageDecor sceneHelper;

	@Override
	protected LevelInfo getLevelInfo() {
		// This end screen has no level attached.
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ActivityTracker(this);
		sceneHelper = new StageDecor();
	}

	@Override
	public g.a.a.d.g.b c() {
		initScene();
		b useTexture = backgroundTexture;
		background = new c_2(0, 0, useTexture);

		g.a.a.d.g.b scene = this.scene;
		scene.q().T(background);

		scene.q().T(sceneHelper.createDecor(engine));

		// タイトル背景
		g.a.a.d.a titleBox = new g.a.a.d.f.c_2(0, 50, GameActivity.CAMERA_WIDTH, 80);
		titleBox.Q(0f, 0f, 0f);
		titleBox.g(0.4f);
		scene.q().T(titleBox);

		a titleFont = this.titleFont;
		String congratulations = getString(R.string.congratulations);
		g.a.a.d.j.b titleText = new g.a.a.d.j.b(0, 0, titleFont, congratulations, g.a.a.j.b.LEFT);
		titleLabel = titleText;
		// Centred horizontally, 15 below titleBox.c0().
		titleText.D((GameActivity.CAMERA_WIDTH - titleText.getWidth()) / 2, titleBox.c0() + 15);
		scene.q().T(titleLabel);

		// メッセージ背景（白い長方形を作成する）
		float bgWidth = 400f;
		float bgHeight = 500f;
		float borderWidth = 8f;
		// The black frame is 416 by 516 (400 and 500 plus 8 on each side) and centred, so 8 units
		// of it show around the white box centred below.
		float bgX = (GameActivity.CAMERA_WIDTH - bgWidth - borderWidth * 2) / 2;
		float bgY = (GameActivity.CAMERA_HEIGHT - bgHeight - borderWidth * 2) / 2;

		// 黒い長方形（枠線用）
		g.a.a.d.a rectangle = new g.a.a.d.f.c_2(bgX, bgY, bgWidth + borderWidth * 2, bgHeight + borderWidth * 2);
		rectangle.Q(0, 0, 0); // 黒色に設定
		scene.q().T(rectangle);

		// 白い長方形
		bgX = (GameActivity.CAMERA_WIDTH - bgWidth) / 2;
		bgY = (GameActivity.CAMERA_HEIGHT - bgHeight) / 2;
		g.a.a.d.a whiteRectangle = new g.a.a.d.f.c_2(bgX, bgY, bgWidth, bgHeight);
		whiteRectangle.Q(1f, 1f, 1f); // 白色に設定
		scene.q().T(whiteRectangle);

		// メッセージ表示
		String gameEnd = getResources().getString(R.string.gameEnd);
		g.a.a.d.j.b messageText = new g.a.a.d.j.b(100, whiteRectangle.c0() + 50, bodyFont, gameEnd,
				g.a.a.j.b.LEFT);
		scene.q().T(messageText);

		// OKボタン
		float buttonWidth = 200f;
		float buttonHeight = 100;
		float buttonX = (GameActivity.CAMERA_WIDTH - buttonWidth) / 2;
		// The button is centred horizontally and sits flush with the bottom edge, at y = CAMERA_HEIGHT -
		// 100.
		float buttonY = GameActivity.CAMERA_HEIGHT - buttonHeight;
		d_2 buttonTexture = this.buttonTexture;
		g.a.a.d.i.d_2 okButton = new g.a.a.d.i.d_2(buttonX, buttonY, buttonTexture) {
			@Override
			public boolean d(g.a.a.f.a.a pSceneTouchEvent, float fx, float fy) {
				GameEndActivity.this.pressButton(this, pSceneTouchEvent);
				// The touch is always consumed; the busy flag is cleared only when h() holds.
				if (pSceneTouchEvent.h()) {
					GameEndActivity.this.setBusy(false);
				}
				return true;
			}
		};
		scene.q().T(okButton);
		scene.X(okButton);

		return scene;
	}

	@Override
	public void e() {
		// フォント
		titleFont = loadFont("fonts/alpha_echo.ttf", 48, 0xffffffff);
		bodyFont = loadFont(26, 0xff000000);

		// OKボタンのテクスチャをロード
		buttonTexture = loadTiledTexture(512, 512, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);

		// 背景画像をロード
		backgroundTexture = loadTexture(1024, 1024, "gfx/game_over.jpg");

		// 装飾をロードする
		sceneHelper.load(this, engine);
	}
}
