/*
 * Tests the level list. A new save shows an empty adapter with its empty view visible, and the
 * back button closes the screen. After progress is saved, each unlocked level is one row whose map
 * holds title, subtitle and icon id as strings, and tapping a row starts that row's level and
 * finishes the list. With the debug flag set, the list holds GameProgress.getLevelCount() rows,
 * and the last row tapped opens Level40.
 */
package garsavel.brain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garsavel.brain.R;
import garsavel.brain.activity.debug.DebugConfig;
import garsavel.brain.game.GameProgress;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectionActivityTest {

	private ListView list(LevelSelectionActivity activity) {
		return activity.findViewById(R.id.levels_listview);
	}

	@Test
	public void newSaveShowsTheEmptyViewAndBackCloses() {
		LevelSelectionActivity activity = Robolectric.setupActivity(LevelSelectionActivity.class);
		// No progress is saved in this test, so the adapter has no rows.
		assertEquals(0, list(activity).getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
		activity.findViewById(R.id.backButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void listsTheUnlockedLevelsAndATapStartsTheRowsLevel() {
		// Progress 3 is saved before the list is built, so it shows three rows.
		GameProgress.saveProgress(RuntimeEnvironment.getApplication(), 3);
		LevelSelectionActivity activity = Robolectric.setupActivity(LevelSelectionActivity.class);
		ListView list = list(activity);
		assertEquals(3, list.getAdapter().getCount());
		@SuppressWarnings("unchecked")
		Map<String, String> row = (Map<String, String>) list.getAdapter().getItem(1);
		assertEquals("Level 2", row.get("title"));
		assertEquals("Put the note in the right place", row.get("subtitle"));
		// The icon is kept as the drawable id turned into a string.
		assertEquals(String.valueOf(R.drawable.level2_icon), row.get("img"));
		assertFalse(activity.isFinishing());
		// Position 2 is the third row, so the tap must start Level3 and finish the list.
		shadowOf(list).performItemClick(2);
		assertEquals("garsavel.brain.activity.levels.Level3",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theDebugFlagListsEveryLevelButTheHiddenOne() {
		// The flag is set before the screen is built, so the list is filled with it on.
		DebugConfig.getInstance().setShowAllLevels(RuntimeEnvironment.getApplication(), true);
		LevelSelectionActivity activity = Robolectric.setupActivity(LevelSelectionActivity.class);
		ListView list = list(activity);
		assertEquals(GameProgress.getLevelCount(), list.getAdapter().getCount());
		// Position 39 is the fortieth row, expected to start Level40.
		shadowOf(list).performItemClick(39);
		assertEquals("garsavel.brain.activity.levels.Level40",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
