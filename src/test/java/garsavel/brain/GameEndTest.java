/*
 * Robolectric test that GameEnd shows its end text and closes on a tap at (240, 670). Finishing is
 * checked before the tap, so the test shows that the tap alone closes the screen.
 */
package garsavel.brain;

import static garsavel.brain.Screens.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Screens.QUALIFIERS)
public class GameEndTest {
	@Test
	public void showsItsTextAndItsButtonCloses() {
		GameEnd end = start(GameEnd.class, 27);
		assertTrue(texts(end).contains(end.getString(R.string.gameEnd)));
		assertFalse(end.isFinishing());
		tap(end, 240, 670);
		assertTrue(end.isFinishing());
	}
}
