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

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

import java.util.ArrayList;
import java.util.List;

import g.a.a.d.i.c_2;
import g.a.a.g.c.a;
import g.a.a.g.d.f.b;
import g.a.a.g.d.f.d_2;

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
public class GameActivity extends g.a.a.i.a.a {

	public static int CAMERA_WIDTH = 480;
	public static int CAMERA_HEIGHT = 720;

	protected g.a.a.d.g.b scene;
	protected Camera camera;
	protected g.a.a.c.a engine;
	protected LevelInfo levelInfo;
	/** The tiled OK button, 200x100: frame 0 up, frame 1 pressed. */
	protected d_2 buttonTexture;
	protected c_2 background;
	protected g.a.a.d.j.b titleLabel;
	protected g.a.a.d.j.b subtitleLabel;
	protected a titleFont;
	protected a subtitleFont;
	protected AnswerPanel answerPanel;
	private b backgroundTexture;
	/** The sprites made by addSprite/addFramedSprite, made draggable by finishScene. */
	private final List<c_2> sprites = new ArrayList<>();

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
	public g.a.a.c.a h() {
		levelInfo = getLevelInfo();
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		CAMERA_WIDTH = 480;
		CAMERA_HEIGHT = 480 * frame.bottom / frame.right;
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		engine = new g.a.a.c.a(new g.a.a.c.d.a(true, g.a.a.c.d.a.a_2.PORTRAIT,
				new g.a.a.c.d.e.c_2(CAMERA_WIDTH, CAMERA_HEIGHT), camera));
		return engine;
	}

	@Override
	public void e() {
		buttonTexture = loadTiledTexture(512, 512, "gfx/menu_ok_tiled.png", 0, 200, 2, 1);
		titleFont = loadFont(40, Color.WHITE);
		subtitleFont = loadFont(22, Color.WHITE);
		if (levelInfo != null) {
			backgroundTexture = loadTexture(1024, 1024, levelInfo.getBackground());
		}
	}

	@Override
	public g.a.a.d.g.b c() {
		initScene();
		return scene;
	}

	/** The level shown; none on the title and end screens. */
	protected LevelInfo getLevelInfo() {
		return GameProgress.getCurrentLevel();
	}

	/** A new scene; for a level, its background, title labels and (when it has answers) the answer panel. */
	protected void initScene() {
		scene = new g.a.a.d.g.b(1);
		if (levelInfo == null) {
			return;
		}
		background = new c_2(0, (CAMERA_HEIGHT - 720) / 2f, backgroundTexture);
		scene.q().T(background);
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
		titleLabel = new g.a.a.d.j.b(0, 0, titleFont, levelInfo.getTitle());
		titleLabel.D((CAMERA_WIDTH - titleLabel.getWidth()) / 2, 10);
		subtitleLabel = new g.a.a.d.j.b(0, 0, subtitleFont, levelInfo.getSubtitle());
		subtitleLabel.D((CAMERA_WIDTH - subtitleLabel.getWidth()) / 2, titleLabel.c0() + titleLabel.getHeight());
		scene.q().T(titleLabel);
		scene.q().T(subtitleLabel);
	}

	/** Once every sprite is placed: they become touch areas, bound to the finger that drags them. */
	protected void finishScene() {
		for (c_2 sprite : sprites) {
			scene.X(sprite);
		}
		scene.d0(true);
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
	protected void pressButton(g.a.a.d.h.b sprite, g.a.a.f.a.a event) {
		if (sprite instanceof g.a.a.d.i.d_2) {
			if (event.f()) {
				((g.a.a.d.i.d_2) sprite).m0(1);
			} else if (event.h()) {
				((g.a.a.d.i.d_2) sprite).m0(0);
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

	public b loadTexture(int width, int height, String assetPath) {
		return new b(TextureRegionFactory.createFromAsset(newTexture(width, height), this, assetPath, 0, 0));
	}

	public d_2 loadTiledTexture(int width, int height, String assetPath, int x, int y, int columns, int rows) {
		return new d_2(TextureRegionFactory.createTiledFromAsset(newTexture(width, height), this, assetPath, x, y,
				columns, rows));
	}

	private a loadFont(Typeface typeface, int size, int argb) {
		a font = new a(newTexture(256, 256), typeface, size, true, argb);
		getEngine().getFontManager().loadFont(font);
		return font;
	}

	public a loadFont(String assetPath, int size, int argb) {
		return loadFont(Typeface.createFromAsset(getAssets(), assetPath), size, argb);
	}

	/** A bold font of the system typeface. */
	public a loadFont(int size, int argb) {
		return loadFont(Typeface.create(Typeface.DEFAULT, Typeface.BOLD), size, argb);
	}

	protected c_2 addSprite(b texture, float x, float y) {
		return addFramedSprite(texture, x, y, 0, 0, null, 0, 0);
	}

	/**
	 * A draggable sprite at (x + dx, y + dy); the given entity, when there is one, follows it at
	 * (ax, ay) from its corner.
	 */
	protected c_2 addFramedSprite(b texture, float x, float y, float dx, float dy, final g.a.a.d.a attached,
			final float ax, final float ay) {
		c_2 sprite = new c_2(x + dx, y + dy, texture) {
			private float grabX;
			private float grabY;

			@Override
			public boolean d(g.a.a.f.a.a event, float localX, float localY) {
				if (event.f()) {
					grabX = localX;
					grabY = localY;
				} else if (event.g()) {
					D(event.d() - grabX, event.e() - grabY);
					if (attached != null) {
						attached.D(R() + ax, c0() + ay);
					}
				}
				return true;
			}
		};
		scene.q().T(sprite);
		sprites.add(sprite);
		return sprite;
	}
}
