/*
 * Plays levels 11 to 20 on a 480x720 screen with taps, touch gestures, sound and typed answers,
 * and checks that each one unlocks and opens the next level. The plainest levels go through
 * solveByTyping, which takes the answer from the level data. Sound levels first call playersOf so
 * that every media player the level creates is recorded. Engine-drawn state is read through top,
 * the last entity on the scene's first layer.
 */
package garsavel.brain.activity.levels;

import static garsavel.brain.Screens.idle;
import static garsavel.brain.Screens.started;
import static garsavel.brain.Screens.tap;
import static garsavel.brain.Screens.touch;
import static garsavel.brain.Screens.touch2;
import static garsavel.brain.activity.levels.LevelTestSupport.answer;
import static garsavel.brain.activity.levels.LevelTestSupport.answerOf;
import static garsavel.brain.activity.levels.LevelTestSupport.assertWon;
import static garsavel.brain.activity.levels.LevelTestSupport.solveByTyping;
import static garsavel.brain.activity.levels.LevelTestSupport.startLevel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.view.MotionEvent;

import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class Level11To20Test {

	/**
	 * Shared with playersOf, which builds the resource URI from its package name.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** The last thing drawn on the level's layer. */
	private IEntity top(GameActivity level) {
		// The last child is the one attached most recently, so it is drawn above the rest of the
		// layer.
		return ((Entity) level.getEngine().getScene().getChild(0)).getLastChild();
	}

	/**
	 * Must run before the level starts. It registers a 1000 ms clip with no preparation delay for
	 * the raw resource's URI, so the shadow player can prepare and play it. It also records the
	 * shadow of each player created from then on in the returned list.
	 */
	private List<ShadowMediaPlayer> playersOf(int rawRes) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + rawRes),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		return players;
	}

	@Test
	public void level11AnswerWins() {
		solveByTyping(Level11.class, 11, Level12.class);
	}

	@Test
	public void level12KeypadWinsOnTheCodeAndTheClearKeyUndoesAWrongEntry() {
		Level12 level = startLevel(Level12.class, 12);
		// A wrong digit must not win; the clear key then empties the entry before the real code is
		// keyed.
		tap(level, 245, 575); // 3
		assertNull(started(level));
		tap(level, 365, 455); // clear
		for (char digit : answerOf(12).toCharArray()) {
			// Keys 1 to 9 sit on a 3-column grid that runs up from y 575 in 60 px steps, and 0
			// sits alone at (125, 635). For '5', key is 4, so the tap goes to x 125 + 60 = 185 and
			// y 575 - 60 = 515. For '3', key is 2, which gives (245, 575), the key tapped above.
			// '0' would give key -1, so the ternaries bypass the formula for it.
			int key = digit - '1';
			tap(level, digit == '0' ? 125 : 125 + 60 * (key % 3), digit == '0' ? 635 : 575 - 60 * (key / 3));
		}
		assertWon(level, 13, Level13.class);
	}

	@Test
	public void level13PinchZoomThenTapOnTheDotWins() {
		// The level only takes two-finger gestures when the device reports multitouch, so the
		// feature is switched on before the level starts.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		Level13 level = startLevel(Level13.class, 13);
		touch(level, MotionEvent.ACTION_DOWN, 200, 300);
		// The fingers start 80x120 apart and end 280x420 apart. That is 3.5 times as far, which
		// matches the zoom factor asserted below.
		touch2(level, MotionEvent.ACTION_POINTER_DOWN, 200, 300, 280, 420);
		touch2(level, MotionEvent.ACTION_MOVE, 100, 150, 380, 570);
		touch2(level, MotionEvent.ACTION_POINTER_UP, 100, 150, 380, 570);
		touch(level, MotionEvent.ACTION_UP, 100, 150);
		assertEquals(3.5f, ((ZoomCamera) level.getEngine().getCamera()).getZoomFactor(), 0.01f);
		// Zooming alone does not win; the tap at the screen centre afterwards does.
		assertNull(started(level));
		tap(level, 240, 360);
		assertWon(level, 14, Level14.class);
	}

	@Test
	public void level14RubbingFadesThePlateThenTheAnswerWins() {
		Level14 level = startLevel(Level14.class, 14);
		touch(level, MotionEvent.ACTION_DOWN, 240, 360);
		touch(level, MotionEvent.ACTION_MOVE, 250, 370);
		touch(level, MotionEvent.ACTION_UP, 250, 370);
		// Lets time pass before the top plate's alpha is read; one short rub has lowered it only
		// to 0.97.
		idle(1100);
		assertEquals(0.97f, ((Entity) top(level)).getAlpha(), 0.001f);
		answer(level, answerOf(14));
		assertWon(level, 15, Level15.class);
	}

	@Test
	public void level15AnswerWins() {
		solveByTyping(Level15.class, 15, Level16.class);
	}

	@Test
	public void level16ArmOntoTheTurningRecordPlaysTheJokeThenTheAnswerWins() {
		List<ShadowMediaPlayer> players = playersOf(R.raw.joke);
		Level16 level = startLevel(Level16.class, 16);
		touch(level, MotionEvent.ACTION_DOWN, 150, 300);
		touch(level, MotionEvent.ACTION_MOVE, 150, 310);
		// The first drag does not start any player.
		assertTrue(players.isEmpty());
		touch(level, MotionEvent.ACTION_UP, 150, 310);
		touch(level, MotionEvent.ACTION_DOWN, 345, 330);
		touch(level, MotionEvent.ACTION_MOVE, 345, 330);
		touch(level, MotionEvent.ACTION_UP, 345, 330);
		touch(level, MotionEvent.ACTION_DOWN, 150, 300);
		touch(level, MotionEvent.ACTION_MOVE, 150, 310);
		// After the press at (345, 330), the same drag as before now starts the joke's player.
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		touch(level, MotionEvent.ACTION_UP, 150, 310);
		answer(level, answerOf(16));
		assertWon(level, 17, Level17.class);
	}

	@Test
	public void level17PlayShowsPressedUntilTheTeaSoundEndsThenTheAnswerWins() {
		List<ShadowMediaPlayer> players = playersOf(R.raw.tea);
		Level17 level = startLevel(Level17.class, 17);
		touch(level, MotionEvent.ACTION_DOWN, 240, 360);
		// Pressing plays the tea sound at once and shows the pressed tile (index 1) of the topmost
		// sprite.
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals(1, ((TiledSprite) top(level)).getCurrentTileIndex());
		// The clip was registered as 1000 ms long, so after 1100 ms it has ended and the sprite is
		// back on tile 0.
		idle(1100);
		assertEquals(0, ((TiledSprite) top(level)).getCurrentTileIndex());
		answer(level, answerOf(17));
		assertWon(level, 18, Level18.class);
	}

	@Test
	public void level18AnswerWins() {
		solveByTyping(Level18.class, 18, Level19.class);
	}

	@Test
	public void level19AnswerWins() {
		solveByTyping(Level19.class, 19, Level20.class);
	}

	@Test
	public void level20AnswerWins() {
		solveByTyping(Level20.class, 20, Level21.class);
	}
}
