package garsavel.brain.activity.levels;

import static garsavel.brain.activity.levels.LevelTestSupport.answer;
import static garsavel.brain.activity.levels.LevelTestSupport.idle;
import static garsavel.brain.activity.levels.LevelTestSupport.nextStarted;
import static garsavel.brain.activity.levels.LevelTestSupport.tap;
import static garsavel.brain.activity.levels.LevelTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;
import garsavel.brain.activity.dialog.WrongAnswerDialog;
import garsavel.brain.data.ProgressStore;
import garsavel.brain.game.GameProgress;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class Level11To20Test {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Opens level id as the game does. */
	private GameActivity start(int id) throws ClassNotFoundException {
		Activity launcher = Robolectric.setupActivity(Activity.class);
		GameProgress.startLevel(launcher, id);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		return (GameActivity) Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	private String answerOf(int id) {
		return GameProgress.getLevels().get(id).getAnswers().get(0);
	}

	private void assertWon(Activity level, int id) {
		assertEquals(id + 1, new ProgressStore(app).load().getUnlockedLevel());
		assertEquals("garsavel.brain.activity.levels.Level" + (id + 1), nextStarted(level));
		assertTrue(level.isFinishing());
	}

	/** The last thing drawn on the level's layer. */
	private IEntity top(GameActivity level) {
		return ((Entity) level.getEngine().getScene().getChild(0)).getLastChild();
	}

	private List<ShadowMediaPlayer> playersOf(int rawRes) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + rawRes),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		return players;
	}

	@Test
	public void level11WrongAnswerShowsThePopupThenTheRightOneWins() throws Exception {
		GameActivity level = start(11);
		answer(level, "nobody");
		assertTrue(ShadowDialog.getLatestDialog() instanceof WrongAnswerDialog);
		assertNull(nextStarted(level));
		answer(level, answerOf(11));
		assertWon(level, 11);
	}

	@Test
	public void level12KeypadWinsOnTheCodeAndTheClearKeyUndoesAWrongEntry() throws Exception {
		GameActivity level = start(12);
		tap(level, 245, 575); // 3
		assertNull(nextStarted(level));
		tap(level, 365, 455); // clear
		for (char digit : answerOf(12).toCharArray()) {
			int key = digit - '1';
			tap(level, digit == '0' ? 125 : 125 + 60 * (key % 3), digit == '0' ? 635 : 575 - 60 * (key / 3));
		}
		assertWon(level, 12);
	}

	private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
		PointerProperties[] properties = {new PointerProperties(), new PointerProperties()};
		properties[0].id = 0;
		properties[1].id = 1;
		PointerCoords[] coords = {new PointerCoords(), new PointerCoords()};
		coords[0].x = x0;
		coords[0].y = y0;
		coords[1].x = x1;
		coords[1].y = y1;
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void level13PinchZoomThenTapOnTheDotWins() throws Exception {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		GameActivity level = start(13);
		touch(level, MotionEvent.ACTION_DOWN, 200, 300);
		level.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				200, 300, 280, 420));
		level.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 150, 380, 570));
		level.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				100, 150, 380, 570));
		touch(level, MotionEvent.ACTION_UP, 100, 150);
		assertEquals(3.5f, ((ZoomCamera) level.getEngine().getCamera()).getZoomFactor(), 0.01f);
		assertNull(nextStarted(level));
		tap(level, 240, 360);
		assertWon(level, 13);
	}

	@Test
	public void level14RubbingFadesThePlateThenTheAnswerWins() throws Exception {
		GameActivity level = start(14);
		touch(level, MotionEvent.ACTION_DOWN, 240, 360);
		touch(level, MotionEvent.ACTION_MOVE, 250, 370);
		touch(level, MotionEvent.ACTION_UP, 250, 370);
		idle(1100);
		assertEquals(0.97f, ((Entity) top(level)).getAlpha(), 0.001f);
		answer(level, answerOf(14));
		assertWon(level, 14);
	}

	@Test
	public void level15AnswerWins() throws Exception {
		GameActivity level = start(15);
		answer(level, answerOf(15));
		assertWon(level, 15);
	}

	@Test
	public void level16ArmOntoTheTurningRecordPlaysTheJokeThenTheAnswerWins() throws Exception {
		List<ShadowMediaPlayer> players = playersOf(R.raw.joke);
		GameActivity level = start(16);
		touch(level, MotionEvent.ACTION_DOWN, 150, 300);
		touch(level, MotionEvent.ACTION_MOVE, 150, 310);
		assertTrue(players.isEmpty());
		touch(level, MotionEvent.ACTION_UP, 150, 310);
		touch(level, MotionEvent.ACTION_DOWN, 345, 330);
		touch(level, MotionEvent.ACTION_MOVE, 345, 330);
		touch(level, MotionEvent.ACTION_UP, 345, 330);
		touch(level, MotionEvent.ACTION_DOWN, 150, 300);
		touch(level, MotionEvent.ACTION_MOVE, 150, 310);
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		touch(level, MotionEvent.ACTION_UP, 150, 310);
		answer(level, answerOf(16));
		assertWon(level, 16);
	}

	@Test
	public void level17PlayShowsPressedUntilTheTeaSoundEndsThenTheAnswerWins() throws Exception {
		List<ShadowMediaPlayer> players = playersOf(R.raw.tea);
		GameActivity level = start(17);
		touch(level, MotionEvent.ACTION_DOWN, 240, 360);
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals(1, ((TiledSprite) top(level)).getCurrentTileIndex());
		idle(1100);
		assertEquals(0, ((TiledSprite) top(level)).getCurrentTileIndex());
		answer(level, answerOf(17));
		assertWon(level, 17);
	}

	@Test
	public void level18AnswerWins() throws Exception {
		GameActivity level = start(18);
		answer(level, answerOf(18));
		assertWon(level, 18);
	}

	@Test
	public void level19AnswerWins() throws Exception {
		GameActivity level = start(19);
		answer(level, answerOf(19));
		assertWon(level, 19);
	}

	@Test
	public void level20AnswerWins() throws Exception {
		GameActivity level = start(20);
		answer(level, answerOf(20));
		assertWon(level, 20);
	}
}
