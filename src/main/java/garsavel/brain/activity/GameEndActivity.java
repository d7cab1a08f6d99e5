/*
 * Shows a congratulations screen with a message panel and an OK button. onLoadResources() fills
 * the font and texture fields and the decor helper, and onLoadScene() then reads them to stack a
 * background, the decor, a tinted title bar, a bordered white panel, the message and the OK button
 * onto the scene's last layer. The OK button only clears the busy flag on release.
 */
package garsavel.brain.activity;

import android.os.Bundle;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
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
import garsavel.brain.activity.tracking.ActivityTracker;
import garsavel.brain.decor.StageDecor;
import garsavel.brain.level.LevelInfo;

public class GameEndActivity extends GameActivity {

	/** テキストフォント */
	private Font bodyFont;
	/** OKボタンのテクスチャ */
	private TiledTextureRegion buttonTexture;
	/** タイトルフォント */
	private Font titleFont;
	/**
	 * Drawn at the origin at its own size as the bottom layer.
	 */
	private TextureRegion backgroundTexture;
	/**
	 * Made in onCreate(), so it exists before onLoadResources() calls load() on it and
	 * onLoadScene() calls createDecor().
	 */
	private StageDecor sceneHelper;

	/**
	 * This screen belongs to no level, so it reports no level info.
	 */
	@Override
	protected LevelInfo getLevelInfo() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Constructed for its side effect; the instance is not kept.
		new ActivityTracker(this);
		sceneHelper = new StageDecor();
	}

	@Override
	public Scene onLoadScene() {
		// Must run first, because every entity below is attached to the scene's last child.
		initScene();
		background = new Sprite(0, 0, backgroundTexture);

		// Attach order is draw order: later children are drawn over earlier ones.
		scene.getLastChild().attachChild(background);

		scene.getLastChild().attachChild(sceneHelper.createDecor(engine));

		// タイトル背景
		Entity titleBox = new Rectangle(0, 50, GameActivity.CAMERA_WIDTH, 80);
		titleBox.setColor(0f, 0f, 0f);
		titleBox.setAlpha(0.4f);
		scene.getLastChild().attachChild(titleBox);

		// The text is built at the origin first, because its width is only known once it exists.
		Text titleText = new Text(0, 0, titleFont, getString(R.string.congratulations), HorizontalAlign.LEFT);
		titleLabel = titleText;
		// Centred horizontally, 15 below titleBox.getY().
		titleText.setPosition((GameActivity.CAMERA_WIDTH - titleText.getWidth()) / 2, titleBox.getY() + 15);
		scene.getLastChild().attachChild(titleLabel);

		// メッセージ背景（白い長方形を作成する）
		float bgWidth = 400f;
		float bgHeight = 500f;
		float borderWidth = 8f;
		// The outer black box is 16 wider and taller than the panel; e.g. with a camera 480 wide,
		// bgX = (480 - 400 - 16) / 2 = 32.
		float bgX = (GameActivity.CAMERA_WIDTH - bgWidth - borderWidth * 2) / 2;
		float bgY = (GameActivity.CAMERA_HEIGHT - bgHeight - borderWidth * 2) / 2;

		// 黒い長方形（枠線用）
		Entity rectangle = new Rectangle(bgX, bgY, bgWidth + borderWidth * 2, bgHeight + borderWidth * 2);
		rectangle.setColor(0, 0, 0); // 黒色に設定
		scene.getLastChild().attachChild(rectangle);

		// 白い長方形
		bgX = (GameActivity.CAMERA_WIDTH - bgWidth) / 2;
		bgY = (GameActivity.CAMERA_HEIGHT - bgHeight) / 2;
		Entity whiteRectangle = new Rectangle(bgX, bgY, bgWidth, bgHeight);
		whiteRectangle.setColor(1f, 1f, 1f); // 白色に設定
		scene.getLastChild().attachChild(whiteRectangle);

		// メッセージ表示
		Text messageText = new Text(100, whiteRectangle.getY() + 50, bodyFont, getResources().getString(R.string.gameEnd),
				HorizontalAlign.LEFT);
		// The message sits at a fixed x of 100 rather than centred, 50 below the top of the white
		// panel.
		scene.getLastChild().attachChild(messageText);

		// OKボタン
		float buttonWidth = 200f;
		float buttonHeight = 100;
		float buttonX = (GameActivity.CAMERA_WIDTH - buttonWidth) / 2;
		// The button is centred horizontally and sits flush with the bottom edge, at y = CAMERA_HEIGHT -
		// 100.
		float buttonY = GameActivity.CAMERA_HEIGHT - buttonHeight;
		TiledSprite okButton = new TiledSprite(buttonX, buttonY, buttonTexture) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float fx, float fy) {
				GameEndActivity.this.pressButton(this, pSceneTouchEvent);
				// The touch is always consumed; the busy flag is cleared only when isActionUp() holds.
				if (pSceneTouchEvent.isActionUp()) {
					GameEndActivity.this.setBusy(false);
				}
				return true;
			}
		};
		scene.getLastChild().attachChild(okButton);
		// Without this registration, onAreaTouched() would never be called for the button.
		scene.registerTouchArea(okButton);

		return scene;
	}

	@Override
	public void onLoadResources() {
		// フォント
		titleFont = loadFont("fonts/alpha_echo.ttf", 48, 0xffffffff);
		// The title font is opaque white at size 48, and the body font is opaque black at size 26
		// so it reads on the white panel.
		bodyFont = loadFont(26, 0xff000000);

		// OKボタンのテクスチャをロード
		buttonTexture = loadTiledTexture(512, 512, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);

		// 背景画像をロード
		backgroundTexture = loadTexture(1024, 1024, "gfx/game_over.jpg");

		// 装飾をロードする
		sceneHelper.load(this, engine);
	}
}
