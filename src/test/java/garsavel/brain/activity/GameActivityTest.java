/*
 * Tests the answer panel shared by typed levels, through level 39. GameProgress.startLevel, called
 * on a plain GameActivity, yields the intent for Level39, and the level is then built from that
 * intent. A wrong answer opens a showing WrongAnswerDialog and starts nothing. The right answer,
 * padded with spaces and in other case, unlocks level 40, starts Level40 and finishes the level.
 */
package garsavel.brain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import garsavel.brain.activity.dialog.WrongAnswerDialog;
import garsavel.brain.activity.levels.Level39;
import garsavel.brain.activity.levels.Level40;
import garsavel.brain.game.GameProgress;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
/** The answer panel that typed levels share, on level 39 (also that level's own test). */
public class GameActivityTest {

	@Test
	public void theTypedAnswerWinsTheLevelOrShowsTheWrongAnswerPopup() {
		GameActivity start = Robolectric.buildActivity(GameActivity.class).setup().get();
		GameProgress.startLevel(start, 39);
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(Level39.class.getName(), intent.getComponent().getClassName());
		GameActivity level = Robolectric.buildActivity(Level39.class, intent).setup().get();
		// The title label is expected to read "Level 39".
		assertEquals("Level 39", level.titleLabel.getText());

		level.answerPanel.getAnswerEditText().setText("a pear");
		// The panel's child at index 1 is clicked as its submit button.
		level.answerPanel.getChildAt(1).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof WrongAnswerDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(level).getNextStartedActivity());

		// Surrounding spaces and capitals are accepted, so the comparison trims the answer and
		// ignores case.
		level.answerPanel.getAnswerEditText().setText(" An APPLE ");
		level.answerPanel.getChildAt(1).performClick();
		assertEquals(40, GameProgress.getSave(level).getUnlockedLevel());
		assertEquals(Level40.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
		assertTrue(level.isFinishing());
	}
}
