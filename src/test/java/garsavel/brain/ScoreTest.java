/*
 * Checks the score list against the saved progress, building the screen once per state. A fresh
 * save shows no rows. After progress is recorded as 3, it shows three rows, whose icon, title and
 * description must each match the level helpers for levels 1 to 3 in order.
 */
package garsavel.brain;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Screens.QUALIFIERS)
public class ScoreTest {
	@Test
	public void listsTheLevelsReachedWithIconTitleAndDescription() {
		Score none = Robolectric.buildActivity(Score.class).setup().get();
		assertEquals(0, ((ListView) none.findViewById(R.id.listviewperso)).getCount());

		// The progress is written before the second screen is built, so that screen's list is
		// filled from the stored value.
		new DataHelper(RuntimeEnvironment.getApplication()).updateProgress(3);
		Score score = Robolectric.buildActivity(Score.class).setup().get();
		ListView list = (ListView) score.findViewById(R.id.listviewperso);
		assertEquals(3, list.getCount());
		for (int level = 1; level <= 3; level++) {
			// Rows are 0-based, so level 1 is child 0 and level 3 is child 2.
			View row = list.getChildAt(level - 1);
			assertEquals(Utils.getLevelIcon(level), shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
			assertEquals(score.getString(Utils.getLevelTitle(level)), ((TextView) row.findViewById(R.id.titre)).getText().toString());
			assertEquals(score.getString(Utils.getLevelSubTitle(level)), ((TextView) row.findViewById(R.id.description)).getText().toString());
		}
	}
}
