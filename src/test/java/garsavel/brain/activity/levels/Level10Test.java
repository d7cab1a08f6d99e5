/*
 * Plays level 10 through its text field and its btnSound button, which submits the typed answer.
 * One test checks that a wrong answer opens a WrongAnswerDialog and keeps the level open, and that
 * the accepted answer then wins. The other spends the single saved hint through the help dialog
 * and checks both the on-screen counter and the stored count.
 */
package garsavel.brain.activity.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import garsavel.brain.R;
import garsavel.brain.Screens;
import garsavel.brain.activity.dialog.HelpDialog;
import garsavel.brain.activity.dialog.WrongAnswerDialog;
import garsavel.brain.data.ProgressStore;
import garsavel.brain.game.GameProgress;

@RunWith(RobolectricTestRunner.class)
public class Level10Test {

	/**
	 * Sets the answer field to the text and clicks btnSound, which submits it; this level does not
	 * use the OK button that LevelTestSupport.answer presses.
	 */
	private static void answer(Level10 level, String text) {
		((EditText) level.findViewById(R.id.edittext)).setText(text);
		level.findViewById(R.id.btnSound).performClick();
	}

	@Test
	public void aWrongAnswerShowsTheWrongAnswerDialogAndOneWithPeterSolvesTheLevel() {
		Level10 level = LevelTestSupport.startLevel(Level10.class, 10);
		// The first attempt must fail: the wrong-answer dialog opens and the level stays open for
		// another try.
		answer(level, "paul");
		assertTrue(ShadowDialog.getLatestDialog() instanceof WrongAnswerDialog);
		assertFalse(level.isFinishing());
		// The answer is typed with a leading space, capitals and an extra word, and it still has
		// to win the level.
		answer(level, " Peter Pan");
		LevelTestSupport.assertWon(level, 11, Level11.class);
	}

	@Test
	public void helpSpendsAHintOnTheAnswer() {
		// The hint count is stored before the level starts, so the level opens with one hint and
		// shows its counter.
		GameProgress.getSave(RuntimeEnvironment.getApplication()).setHintCount(1);
		Level10 level = LevelTestSupport.startLevel(Level10.class, 10);
		assertEquals(View.VISIBLE, level.findViewById(R.id.helpCount).getVisibility());
		level.findViewById(R.id.btnHelp).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help instanceof HelpDialog);
		// The hint is the first child of the dialog's content frame; clicking it spends the hint.
		TextView hint = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("peter", hint.getText().toString());
		hint.performClick();
		Screens.idle(20);
		// With the one hint spent, the counter is hidden and the stored count is zero, so the
		// spend was saved as well as shown.
		assertEquals(View.GONE, level.findViewById(R.id.helpCount).getVisibility());
		assertEquals(0, new ProgressStore(level).load().getHintCount());
	}
}
