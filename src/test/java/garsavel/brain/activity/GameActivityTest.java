package garsavel.brain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import garsavel.brain.activity.dialog.WrongAnswerDialog;
import garsavel.brain.game.GameProgress;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class GameActivityTest {

	@Test
	public void theTypedAnswerWinsTheLevelOrShowsTheWrongAnswerPopup() {
		GameActivity start = Robolectric.buildActivity(GameActivity.class).setup().get();
		GameProgress.startLevel(start, 39);
		shadowOf(start).getNextStartedActivity();
		GameActivity level = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertEquals("Level 39", level.titleLabel.getText());

		level.answerPanel.getAnswerEditText().setText("a pear");
		level.answerPanel.getChildAt(1).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof WrongAnswerDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(level).getNextStartedActivity());

		level.answerPanel.getAnswerEditText().setText(" An APPLE ");
		level.answerPanel.getChildAt(1).performClick();
		assertEquals(40, GameProgress.getSave(level).getUnlockedLevel());
		assertEquals("garsavel.brain.activity.levels.Level40",
				shadowOf(level).getNextStartedActivity().getComponent().getClassName());
		assertTrue(level.isFinishing());
	}
}
