/*
 * Clicks each debug button in turn on one activity and checks both the stored effect and the
 * latest toast. Resetting progress restores the store's default stage and level with a hint count
 * of -1. Each toggle flips its DebugConfig flag and relabels its button to offer the opposite
 * action. Clearing preferences removes a video-shown mark.
 */
package garsavel.brain.activity.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import garsavel.brain.R;
import garsavel.brain.activity.SharedPrefsHelper;
import garsavel.brain.data.ProgressStore;
import garsavel.brain.data.model.ProgressData;
import garsavel.brain.game.GameProgress;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

	@Test
	public void resetsProgressTogglesFlagsAndClearsPreferences() {
		DebugActivity activity = Robolectric.setupActivity(DebugActivity.class);
		// Progress 7 is saved first, so the reset has a value to undo.
		GameProgress.saveProgress(activity, 7);
		activity.findViewById(R.id.reset_progress).performClick();
		ProgressData saved = new ProgressStore(activity).load();
		// After a reset the hint count is expected to be -1.
		assertEquals(-1, saved.getHintCount());
		assertEquals(ProgressStore.DEFAULT_STAGE, saved.getStage());
		assertEquals(ProgressStore.DEFAULT_LEVEL, saved.getUnlockedLevel());
		assertEquals("progress is reset", ShadowToast.getTextOfLatestToast());

		Button freeUser = activity.findViewById(R.id.reset_paid_user_status);
		freeUser.performClick();
		assertTrue(DebugConfig.getInstance().isForceFreeUser(activity));
		assertEquals("FORCE_USING_FREE_USER set to true", ShadowToast.getTextOfLatestToast());
		// With the free-user flag on, the button now offers the normal paid status.
		assertEquals("Use normal user paid status", freeUser.getText().toString());

		Button allLevels = activity.findViewById(R.id.show_all_levels);
		allLevels.performClick();
		assertTrue(DebugConfig.getInstance().isShowAllLevels(activity));
		assertEquals("SHOW_ALL_LEVELS set to true", ShadowToast.getTextOfLatestToast());
		assertEquals("Hide all levels", allLevels.getText().toString());

		Button newDesign = activity.findViewById(R.id.show_new_design);
		// Two clicks leave the flag false; the toast and the label report the state after the
		// second click.
		newDesign.performClick();
		newDesign.performClick();
		assertFalse(DebugConfig.getInstance().isShowNewDesign(activity));
		assertEquals("SHOW_NEW_DESIGN set to false", ShadowToast.getTextOfLatestToast());
		assertEquals("Show new design", newDesign.getText().toString());

		// Level 10 is marked as shown, so the clear has a mark to remove.
		SharedPrefsHelper.instance().markVideoShown(activity, 10);
		activity.findViewById(R.id.clear_shared_pref).performClick();
		assertFalse(SharedPrefsHelper.instance().isVideoShown(activity, 10));
		assertEquals("shared preferences cleared", ShadowToast.getTextOfLatestToast());
	}
}
