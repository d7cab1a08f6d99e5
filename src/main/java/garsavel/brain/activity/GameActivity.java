package garsavel.brain.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import java.util.ArrayList;
import java.util.List;

import garsavel.brain.R;
import garsavel.brain.activity.dialog.WrongAnswerDialog;
import garsavel.brain.activity.tracking.ActivityTracker;
import garsavel.brain.game.GameProgress;
import garsavel.brain.level.LevelInfo;
import garsavel.brain.util.AnswerNormalizer;

/**
 * Base of the title, end and level screens: a 480-wide camera as high as the screen's ratio asks,
 * and for a level its background, title, subtitle and the answer panel over the game surface.
 */
public class GameActivity extends BaseGameActivity {

	public static int CAMERA_WIDTH = 480;
	public static int CAMERA_HEIGHT = 720;

	protected Scene scene;
	protected Camera camera;
	protected Engine engine;
	protected LevelInfo levelInfo;
	/** The tiled OK button, 200x100: frame 0 up, frame 1 pressed. */
	protected TiledTextureRegion buttonTexture;
	protected Sprite background;
	protected Text titleLabel;
	protected Text subtitleLabel;
	protected Font titleFont;
	protected Font subtitleFont;
	protected AnswerPanel answerPanel;
	private TextureRegion backgroundTexture;
	/** The sprites made by addSprite/addFramedSprite, made draggable by finishScene. */
	private final List<Sprite> sprites = new ArrayList<>();

	/** The typed-answer field and its OK button, at the bottom of the screen. */
	public static class AnswerPanel extends LinearLayout {
		private final EditText answerEditText;

		AnswerPanel(Context context, Runnable onSubmit) {
			super(context);
			setGravity(Gravity.CENTER_VERTICAL);
			answerEditText = new EditText(context);
			answerEditText.setSingleLine();
			answerEditText.setBackgroundColor(Color.WHITE);
			answerEditText.setTextColor(Color.BLACK);
			addView(answerEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			Button submit = new Button(context);
			submit.setText(R.string.ok);
			submit.setOnClickListener(v -> onSubmit.run());
			addView(submit);
		}

		public EditText getAnswerEditText() {
			return answerEditText;
		}
	}

	@Override
	public Engine onLoadEngine() {
		levelInfo = getLevelInfo();
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		CAMERA_WIDTH = 480;
		CAMERA_HEIGHT = CAMERA_WIDTH * frame.bottom / frame.right;
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		engine = new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera));
		return engine;
	}

	@Override
	public void onLoadResources() {
		buttonTexture = loadTiledTexture(512, 512, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		titleFont = loadFont(40, Color.WHITE);
		subtitleFont = loadFont(22, Color.WHITE);
		if (levelInfo != null) {
			backgroundTexture = loadTexture(1024, 1024, levelInfo.getBackground());
		}
	}

	@Override
	public Scene onLoadScene() {
		initScene();
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}

	/** The level shown; none on the title and end screens. */
	protected LevelInfo getLevelInfo() {
		return GameProgress.getCurrentLevel();
	}

	/** A new scene; for a level, its background, title labels and (when it has answers) the answer panel. */
	protected void initScene() {
		scene = new Scene(1);
		if (levelInfo == null) {
			return;
		}
		background = new Sprite(0, (CAMERA_HEIGHT - 720) / 2f, backgroundTexture);
		scene.getLastChild().attachChild(background);
		addTitleLabels();
		if (!levelInfo.getAnswers().isEmpty()) {
			answerPanel = new AnswerPanel(this, this::submitAnswer);
			addContentView(answerPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}
	}

	/** The level's title and subtitle, centred at the top. */
	protected void addTitleLabels() {
		titleLabel = new Text(0, 0, titleFont, levelInfo.getTitle());
		titleLabel.setPosition((CAMERA_WIDTH - titleLabel.getWidth()) / 2, 10);
		subtitleLabel = new Text(0, 0, subtitleFont, levelInfo.getSubtitle());
		subtitleLabel.setPosition((CAMERA_WIDTH - subtitleLabel.getWidth()) / 2, titleLabel.getY() + titleLabel.getHeight());
		scene.getLastChild().attachChild(titleLabel);
		scene.getLastChild().attachChild(subtitleLabel);
	}

	/** Once every sprite is placed: they become touch areas, bound to the finger that drags them. */
	protected void finishScene() {
		for (Sprite sprite : sprites) {
			scene.registerTouchArea(sprite);
		}
		scene.setTouchAreaBindingEnabled(true);
	}

	/** The level is on screen (logged as a screen view). */
	protected void onLevelLoaded() {
		new ActivityTracker(this);
	}

	private void submitAnswer() {
		String answer = AnswerNormalizer.normalize(answerPanel.getAnswerEditText().getText().toString());
		for (String right : levelInfo.getAnswers()) {
			if (answer.contains(right)) {
				levelCompleted();
				return;
			}
		}
		new WrongAnswerDialog(this, R.style.Dialog, R.drawable.popup, getString(R.string.wrong_answer)).show();
	}

	/** The level is won: progress is saved and the next level (after the last, the end screen) starts. */
	protected void levelCompleted() {
		GameProgress.markSolved(this);
		finish();
	}

	/** Press feedback: a tiled button shows frame 1 while pressed, frame 0 once released. */
	protected void pressButton(RectangularShape sprite, TouchEvent event) {
		if (sprite instanceof TiledSprite) {
			if (event.isActionDown()) {
				((TiledSprite) sprite).setCurrentTileIndex(1);
			} else if (event.isActionUp()) {
				((TiledSprite) sprite).setCurrentTileIndex(0);
			}
		}
	}

	/** While busy the screen takes no touches. */
	protected void setBusy(boolean busy) {
		if (busy) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		}
	}

	/** Runs on the engine's update thread. */
	protected void post(Runnable runnable) {
		runOnUpdateThread(runnable);
	}

	private Texture newTexture(int width, int height) {
		Texture texture = new Texture(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		getEngine().getTextureManager().loadTexture(texture);
		return texture;
	}

	public TextureRegion loadTexture(int width, int height, String assetPath) {
		return TextureRegionFactory.createFromAsset(newTexture(width, height), this, assetPath, 0, 0);
	}

	public TiledTextureRegion loadTiledTexture(int width, int height, String assetPath, int x, int y, int columns, int rows) {
		return TextureRegionFactory.createTiledFromAsset(newTexture(width, height), this, assetPath, x, y, columns, rows);
	}

	private Font loadFont(Typeface typeface, int size, int argb) {
		Font font = new Font(newTexture(256, 256), typeface, size, true, argb);
		getEngine().getFontManager().loadFont(font);
		return font;
	}

	public Font loadFont(String assetPath, int size, int argb) {
		return loadFont(Typeface.createFromAsset(getAssets(), assetPath), size, argb);
	}

	/** A bold font of the system typeface. */
	public Font loadFont(int size, int argb) {
		return loadFont(Typeface.create(Typeface.DEFAULT, Typeface.BOLD), size, argb);
	}

	protected Sprite addSprite(TextureRegion texture, float x, float y) {
		return addFramedSprite(texture, x, y, 0, 0, null, 0, 0);
	}

	/**
	 * A draggable sprite at (x + dx, y + dy); the given entity, when there is one, follows it at
	 * (ax, ay) from its corner.
	 */
	protected Sprite addFramedSprite(TextureRegion texture, float x, float y, float dx, float dy, final Entity attached,
			final float ax, final float ay) {
		Sprite sprite = new Sprite(x + dx, y + dy, texture) {
			private float grabX;
			private float grabY;

			@Override
			public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
				if (event.isActionDown()) {
					grabX = localX;
					grabY = localY;
				} else if (event.isActionMove()) {
					setPosition(event.getX() - grabX, event.getY() - grabY);
					if (attached != null) {
						attached.setPosition(getX() + ax, getY() + ay);
					}
				}
				return true;
			}
		};
		scene.getLastChild().attachChild(sprite);
		sprites.add(sprite);
		return sprite;
	}
}
