/*
 * Builds a debug screen whose buttons change persisted debug state for the rest of the app.
 * onCreate inflates the layout, labels each toggle button from the current DebugConfig value and
 * wires every button to one private handler. Each toggle handler flips its flag with a
 * read-then-set on the DebugConfig singleton, shows a toast with the new value and relabels its
 * button so the text always names the action the next tap will take. The other two handlers
 * overwrite saved progress or wipe shared preferences and confirm with a toast.
 */
package garsavel.brain.activity.debug;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import garsavel.brain.R;
import garsavel.brain.activity.SharedPrefsHelper;
import garsavel.brain.data.ProgressStore;
import garsavel.brain.data.model.ProgressData;
import garsavel.brain.game.GameProgress;

public class DebugActivity extends Activity {

	/**
	 * Overwrites the loaded save in place and writes it back through a fresh ProgressStore. The
	 * hint count of -1 is at or below zero, so Level10's updateHelpCount hides the hint badge
	 * after a reset. Stage and level go back to the store's defaults.
	 */
	private void resetProgress(final View target) {
		ProgressData progress =GameProgress.getSave(this);
		progress.setHintCount(-1);
		progress.setStage(ProgressStore.DEFAULT_STAGE);
		progress.setLevel(ProgressStore.DEFAULT_LEVEL);
		new ProgressStore(this).save(progress);
		Toast.makeText(this, "progress is reset", Toast.LENGTH_SHORT).show();
	}

	private void toggleForceFreeUser(final Button target, final View v) {
		// Reads the flag, stores its negation, then reads it again for the toast and label, so
		// both show the value now stored rather than the old one.
		DebugConfig.getInstance().setForceFreeUser(this, !DebugConfig.getInstance().isForceFreeUser(this));
		Toast.makeText(this, "FORCE_USING_FREE_USER set to " + DebugConfig.getInstance().isForceFreeUser(this), Toast.LENGTH_SHORT).show();
		// The label names the opposite action: while free-user mode is forced, the button offers
		// to go back to the normal paid status.
		target.setText(DebugConfig.getInstance().isForceFreeUser(this) ? "Use normal user paid status" : "Force using free user");
	}

	private void toggleShowAllLevels(final Button target, final View v) {
		DebugConfig.getInstance().setShowAllLevels(this, !DebugConfig.getInstance().isShowAllLevels(this));
		Toast.makeText(this, "SHOW_ALL_LEVELS set to " + DebugConfig.getInstance().isShowAllLevels(this), Toast.LENGTH_SHORT).show();
		target.setText(DebugConfig.getInstance().isShowAllLevels(this) ? "Hide all levels" : "Show all levels");
	}

	private void toggleShowNewDesign(final Button target, final View v) {
		DebugConfig.getInstance().setShowNewDesign(this, ! DebugConfig.getInstance().isShowNewDesign(this));
		Toast.makeText(this, "SHOW_NEW_DESIGN set to " + DebugConfig.getInstance().isShowNewDesign(this), Toast.LENGTH_SHORT).show();
		target.setText(DebugConfig.getInstance().isShowNewDesign(this) ? "Hide new design" : "Show new design");
	}

	private void clearSharedPrefs(final View target) {
		SharedPrefsHelper.instance().clear(this);
		Toast.makeText(this, "shared preferences cleared", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debug);
        final Button resetProgress = (Button)findViewById(R.id.reset_progress);
        resetProgress.setOnClickListener(t -> resetProgress(t));
        final Button resetPaidUserStatus = (Button)findViewById(R.id.reset_paid_user_status);
        // Sets the initial label from the stored flag so the screen matches the state before the
        // first tap; the click handler then keeps it in step.
        resetPaidUserStatus.setText(DebugConfig.getInstance().isForceFreeUser(this) ? "Use normal user paid status" : "Force using free user");
        resetPaidUserStatus.setOnClickListener(v -> toggleForceFreeUser(resetPaidUserStatus, v));
        final Button showAllLevels = (Button)findViewById(R.id.show_all_levels);
        showAllLevels.setText(DebugConfig.getInstance().isShowAllLevels(this) ? "Hide all levels" : "Show all levels");
        showAllLevels.setOnClickListener(v -> toggleShowAllLevels(showAllLevels, v));
        final Button showNewDesign = (Button)findViewById(R.id.show_new_design);
        showNewDesign.setText(DebugConfig.getInstance().isShowNewDesign(this) ? "Hide new design" : "Show new design");
        showNewDesign.setOnClickListener(v -> toggleShowNewDesign(showNewDesign, v));
        final Button clearSharedPrefs = (Button)findViewById(R.id.clear_shared_pref);
        clearSharedPrefs.setOnClickListener(t -> clearSharedPrefs(t));
	}
}
