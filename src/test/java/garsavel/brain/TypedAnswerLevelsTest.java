/*
 * Runs the same test once per row of the table; each row gives the level's screen, its number, the
 * accepted word and the screen expected next. Each run starts the level and types "nothing",
 * expecting a visible DialogBox and no screen started, then closes the dialog with its OK button.
 * It then types the right word and expects the next screen to start, the current level to rise by
 * one and the level to finish.
 */
package garsavel.brain;

import static garsavel.brain.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The engine levels solved by typing a word and pressing OK. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = Screens.QUALIFIERS)
public class TypedAnswerLevelsTest {
	/**
	 * The name pattern labels each run with the screen class in the first column.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> levels() {
		// Level 26 leads to GameEnd rather than to a numbered level; the numbers left out here are
		// all covered by SpecialInputLevelsTest.
		return Arrays.asList(new Object[][] {
				{ Level4.class, 4, "Orange", Level5.class }, { Level5.class, 5, "behind", Level6.class },
				{ Level7.class, 7, "touch", Level8.class }, { Level10.class, 10, "bridge", Level11.class },
				{ Level14.class, 14, "mountain", Level15.class }, { Level15.class, 15, "colonization", Level16.class },
				{ Level16.class, 16, "mouse", Level17.class }, { Level17.class, 17, "tea", Level18.class },
				{ Level18.class, 18, "liberty", Level19.class }, { Level19.class, 19, "hill", Level20.class },
				{ Level21.class, 21, "axe", Level22.class },
				{ Level23.class, 23, "uisff", Level24.class }, { Level24.class, 24, "neptune", Level25.class },
				{ Level26.class, 26, "fire", GameEnd.class } });
	}

	private final Class<? extends Activity> screen;
	private final int level;
	private final String word;
	private final Class<?> next;

	/**
	 * The runner passes each row's four values in this order.
	 */
	public TypedAnswerLevelsTest(Class<? extends Activity> screen, int level, String word, Class<?> next) {
		this.screen = screen;
		this.level = level;
		this.word = word;
		this.next = next;
	}

	@Test
	public void wrongWordShowsTheDialogAndTheAnswerLeadsOn() {
		// The turntable and the tea level load their sounds; the host's media player knows none.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Activity activity = start(screen, level);
		assertEquals(level, saved());

		// "nothing" serves as a wrong answer for every level in the table.
		answer(activity, "nothing");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogBox && dialog.isShowing());
		assertNull(started(activity));
		dialog.findViewById(R.id.buttonOk).performClick();
		assertFalse(dialog.isShowing());

		answer(activity, word);
		assertEquals(next.getName(), started(activity));
		assertEquals(level + 1, Global.current_level);
		assertTrue(activity.isFinishing());
	}
}
