/*
 * Reaches the end screen the way play does. Level 40 is started to set the progress, a fresh
 * GameActivity then completes its level, and the intent that completion fires is used to build
 * GameEndActivity. The end scene must show "Congratulations!" and the gameEnd string.
 */
package garsavel.brain.activity;

import static garsavel.brain.Screens.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garsavel.brain.game.GameProgress;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class GameEndActivityTest {

	@Test
	public void theEndScreenShowsItsTexts() {
		GameActivity level = Robolectric.buildActivity(GameActivity.class).setup().get();
		GameProgress.startLevel(level, 40);
		shadowOf(level).getNextStartedActivity();
		level = Robolectric.buildActivity(GameActivity.class).setup().get();
		// the win itself (level 41 reached, this end screen started) is in Level31To40Test's level 40 test
		level.levelCompleted();
		// The end screen is built from this intent, so whatever levelCompleted puts in it reaches
		// GameEndActivity.
		Intent next = shadowOf(level).getNextStartedActivity();

		GameEndActivity end = Robolectric.buildActivity(GameEndActivity.class, next).setup().get();
		assertTrue(texts(end).contains("Congratulations!"));
		assertTrue(texts(end).contains(end.getString(garsavel.brain.R.string.gameEnd)));
	}
}
