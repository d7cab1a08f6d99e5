package garsavel.brain.activity.levels;

import static garsavel.brain.activity.levels.LevelTestSupport.solveByTyping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The levels solved by typing their answer (from the level data) into the answer panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class TypedLevelsTest {

	@Test
	public void level4IsSolvedByItsAnswer() {
		solveByTyping(Level4.class, 4, Level5.class);
	}

	@Test
	public void level5IsSolvedByItsAnswer() {
		solveByTyping(Level5.class, 5, Level6.class);
	}

	@Test
	public void level9IsSolvedByItsAnswer() {
		solveByTyping(Level9.class, 9, Level10.class);
	}
}
