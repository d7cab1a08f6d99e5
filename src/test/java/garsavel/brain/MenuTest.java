/*
 * Robolectric tests of the Menu screen. Each test taps buttons at fixed points of the test screen
 * and checks which activity the tap starts, or whether the menu finishes.
 */
package garsavel.brain;

import static garsavel.brain.Screens.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Screens.QUALIFIERS)
public class MenuTest {
	@Test
	public void continueShowsOnlyWithProgressAndStartsThatLevel() {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		// With no saved progress the continue button is hidden, and a tap where it would be starts
		// nothing.
		assertFalse(menu.buttonContinue.isVisible());
		tap(menu, 240, 275);
		assertNull(started(menu));

		// Level 5 is saved through DataHelper, then a fresh Menu is built so that it reads the new
		// progress.
		new DataHelper(RuntimeEnvironment.getApplication()).updateProgress(5);
		menu = Robolectric.buildActivity(Menu.class).setup().get();
		assertTrue(menu.buttonContinue.isVisible());
		tap(menu, 240, 275);
		assertEquals(Level5.class.getName(), started(menu));
		assertNull("one tap, one screen", started(menu));
		// Starting a level from the menu also sets Global.current_level to that level's number.
		assertEquals(5, Global.current_level);
	}

	@Test
	public void startScoreAndQuit() {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		tap(menu, 240, 355);
		assertEquals(Level1.class.getName(), started(menu));
		assertNull("one tap, one screen", started(menu));
		assertEquals(1, Global.current_level);
		tap(menu, 240, 435);
		assertEquals(Score.class.getName(), started(menu));
		assertFalse(menu.isFinishing());
		tap(menu, 240, 515);
		// Quit finishes the menu instead of starting an activity.
		assertTrue(menu.isFinishing());
	}
}
