package garsavel.brain.activity.levels;

import static garsavel.brain.activity.levels.LevelTestSupport.assertWon;
import static garsavel.brain.activity.levels.LevelTestSupport.startLevel;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import garsavel.brain.activity.GameActivity;
import garsavel.brain.activity.dialog.WrongAnswerDialog;
import garsavel.brain.game.GameProgress;

/** The levels solved by typing their answer (from the level data) into the answer panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class TypedLevelsTest {

	private static void answer(Activity level, String text) {
		ViewGroup content = level.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof GameActivity.AnswerPanel) {
				GameActivity.AnswerPanel panel = (GameActivity.AnswerPanel) content.getChildAt(i);
				panel.getAnswerEditText().setText(text);
				panel.getChildAt(1).performClick();
			}
		}
	}

	private static void solve(Class<? extends GameActivity> type, int id, String next) {
		GameActivity level = startLevel(type, id);
		answer(level, GameProgress.getCurrentLevel().getAnswers().get(0));
		assertWon(level, id + 1, next);
	}

	@Test
	public void level4IsSolvedByItsAnswerAndAWrongOneShowsTheDialog() {
		Level4 level = startLevel(Level4.class, 4);
		answer(level, "apple");
		assertTrue(ShadowDialog.getLatestDialog() instanceof WrongAnswerDialog);
		assertFalse(level.isFinishing());
		answer(level, GameProgress.getCurrentLevel().getAnswers().get(0));
		assertWon(level, 5, "Level5");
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
