package garsavel.brain;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {
	@Test
	public void newDatabaseHoldsMinusOneThenStoresTheLevelEntered() {
		DataHelper helper = new DataHelper(RuntimeEnvironment.getApplication());
		assertEquals(-1, (int) helper.select());
		helper.updateProgress(5);
		assertEquals(5, (int) new DataHelper(RuntimeEnvironment.getApplication()).select());
	}
}
