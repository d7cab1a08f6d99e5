/*
 * Plays levels 1, 2, 3, 4Bis and 7 through taps, drags and a two-finger touch on the scene, and
 * checks the progress each one saves. Level 2 is played twice: once with the note dropped on the
 * right line, which wins, and once beside it, which lowers the saved progress and closes the
 * level. Each win goes through assertWon.
 */
package garsavel.brain.activity.levels;

import static garsavel.brain.Screens.drag;
import static garsavel.brain.Screens.started;
import static garsavel.brain.Screens.tap;
import static garsavel.brain.Screens.touch;
import static garsavel.brain.Screens.touch2;
import static garsavel.brain.activity.levels.LevelTestSupport.assertWon;
import static garsavel.brain.activity.levels.LevelTestSupport.startLevel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.MotionEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

import garsavel.brain.R;
import garsavel.brain.game.GameProgress;

/** The levels won by touching, dragging and tapping things on the engine's scene (480x720). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class TouchLevelsTest {

	@Test
	public void level1IsWonByTheOkButton() {
		Level1 level = startLevel(Level1.class, 1);
		tap(level, 240, 410);
		assertWon(level, 2, Level2.class);
	}

	@Test
	public void level4BisLeadsOnToLevel5() {
		// Level4Bis is started with id 444, but winning it unlocks and opens level 5.
		Level4Bis level = startLevel(Level4Bis.class, 444);
		tap(level, 240, 410);
		assertWon(level, 5, Level5.class);
	}

	@Test
	public void level2IsWonWithTheNoteOnTheRightLine() {
		Level2 level = startLevel(Level2.class, 2);
		drag(level, 250, 530, 164, 414);
		tap(level, 240, 670);
		assertWon(level, 3, Level3.class);
	}

	@Test
	public void level2ElsewhereSavesProgressOneAndCloses() {
		// Progress is saved as level 2 first, so the drop back to 1 after the wrong move can be
		// seen.
		GameProgress.saveProgress(RuntimeEnvironment.getApplication(), 2);
		Level2 level = startLevel(Level2.class, 2);
		// at the right line's height, but beside it
		drag(level, 250, 530, 364, 414);
		tap(level, 240, 670);
		assertEquals(1, GameProgress.getSave(level).getUnlockedLevel());
		assertNull(started(level));
		assertTrue(level.isFinishing());
	}

	@Test
	public void level3IsWonByTheNinePiecesThenTwoFingers() {
		// Multitouch must be reported before the level starts, or the final two-finger touch would
		// not count.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		Level3 level = startLevel(Level3.class, 3);
		// start and target corners of the 40x60 pieces 11..15, 21, 23..25, in the order they are added
		int[][] pieces = { { 30, 150, 61, 326 }, { 70, 340, 68, 403 }, { 400, 150, 99, 407 }, { 210, 180, 95, 493 },
				{ 360, 450, 77, 504 }, { 100, 460, 267, 281 }, { 150, 250, 246, 348 }, { 340, 260, 234, 459 },
				{ 250, 330, 268, 412 } };
		for (int[] p : pieces) {
			// Adds half of each 40x60 piece to move from corner to centre. The first piece goes
			// from (50, 180) to (81, 356).
			drag(level, p[0] + 20, p[1] + 30, p[2] + 20, p[3] + 30);
		}
		assertEquals(level.getString(R.string.level3toast), ShadowToast.getTextOfLatestToast());
		// The two fingers land on the target centres of the first piece (61 + 20, 326 + 30) and
		// the sixth piece (267 + 20, 281 + 30).
		touch(level, MotionEvent.ACTION_DOWN, 81, 356);
		touch2(level, MotionEvent.ACTION_POINTER_DOWN, 81, 356, 287, 311);
		assertWon(level, 4, Level4.class);
	}

	@Test
	public void level7IsWonByTheFruitsInOrderAndAWrongTapShowsThemAgain() {
		Level7 level = startLevel(Level7.class, 7);
		// The fruits are the scene's touch areas, in the order they were registered.
		List<ITouchArea> fruits = level.getEngine().getScene().getTouchAreas();
		// Tapping the first fruit and then the third, skipping the second, is a wrong order, after
		// which the first fruit is visible again.
		tap(level, 60, 410);
		tap(level, 100, 620);
		assertTrue(((Entity) fruits.get(0)).isVisible());
		// apple, banana, grape, lemon, orange, pear, strawberry
		float[][] order = { { 60, 410 }, { 290, 470 }, { 100, 620 }, { 160, 290 }, { 390, 590 }, { 380, 320 },
				{ 280, 230 } };
		for (float[] fruit : order) {
			// The level must stay open before each tap, so only the last fruit in the order wins.
			assertFalse(level.isFinishing());
			tap(level, fruit[0], fruit[1]);
		}
		assertWon(level, 8, Level8.class);
	}
}
