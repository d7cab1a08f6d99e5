package garsavel.brain.activity.levels;

import static garsavel.brain.activity.levels.LevelTestSupport.answer;
import static garsavel.brain.activity.levels.LevelTestSupport.assertWon;
import static garsavel.brain.activity.levels.LevelTestSupport.startLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garsavel.brain.activity.GameActivity;
import garsavel.brain.game.GameProgress;

/** The levels solved by typing their answer (from the level data) into the answer panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class TypedLevelsTest {

	private static void solve(Class<? extends GameActivity> type, int id, String next) {
		GameActivity level = startLevel(type, id);
		answer(level, GameProgress.getCurrentLevel().getAnswers().get(0));
		assertWon(level, id + 1, next);
	}

	@Test
	public void level4IsSolvedByItsAnswer() {
		solve(Level4.class, 4, "Level5");
	}

	@Test
	public void level5IsSolvedByItsAnswer() {
		solve(Level5.class, 5, "Level6");
	}

	@Test
	public void level9IsSolvedByItsAnswer() {
		solve(Level9.class, 9, "Level10");
	}
}
