/*
 * Runs a video riddle: a bundled raw video plays and the player types an answer. On a level's
 * first visit a VideoDialog is shown first; dismissing it records the level id as seen and starts
 * playback, and later visits start the video at once. A help dialog can be opened at any time, and
 * the hint badge is refreshed from the save whenever that dialog closes. A normalized answer
 * containing "peter" marks the level solved and closes the activity; any other answer opens the
 * wrong-answer dialog. The intent extra fullScreenInd set to "y" switches to landscape with the
 * hint widgets hidden.
 */
package garsavel.brain.activity.levels;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import garsavel.brain.R;
import garsavel.brain.activity.SharedPrefsHelper;
import garsavel.brain.activity.dialog.WrongAnswerDialog;
import garsavel.brain.activity.dialog.VideoDialog;
import garsavel.brain.activity.dialog.HelpDialog;
import garsavel.brain.activity.tracking.ActivityTracker;
import garsavel.brain.game.GameProgress;
import garsavel.brain.level.LevelInfo;
import garsavel.brain.util.AnswerNormalizer;
import garsavel.brain.view.VideoMediaController;

public class Level10 extends AppCompatActivity {

	private View titleView;
	private View subtitleView;
	private View soundButton;
	private View helpButton;
	private TextView helpCountView;
    private ActivityTracker activityTracker;

	private EditText answerField;
    private VideoView videoView;

    private LevelInfo level;
	
	private void onHelpClicked(View target) {
		updateHelpCountAndShowHelp();
	}
	
	private void onSubmitAnswer(View target) {
		// The check is a substring match on the normalized text, so an answer such as "peterson"
		// also counts as correct.
		String answer = AnswerNormalizer.normalize(answerField.getText().toString());
		activityTracker.logAnswer(answer);
		if (answer.contains("peter")) {
			GameProgress.markSolved(this);
			finish();
		} else {
			// The wrong-answer dialog is posted with runOnUiThread so it is created on the UI
			// thread.
			runOnUiThread(()-> showWrongAnswer());
		}
	}
	
	private void onHelpDialogDismissed(DialogInterface dialog) {
		updateHelpCount();
	}

    /**
     * Playback waits for the dialog to close, so the video does not run behind it.
     */
    private void onVideoDialogDismissed(DialogInterface dialog) {
        playVideo(level);
    }

    private void playVideo(LevelInfo level) {
        // Records the level id as shown before starting, so onCreate skips the dialog on later
        // launches of this level.
        SharedPrefsHelper.instance().markVideoShown(this, level.getId());
        videoView.start();
    }

	
	private void setHintsVisible(boolean pHintsVisible) {
		// GONE rather than INVISIBLE, so hidden widgets also give up their layout space in
		// landscape mode.
		int visibility = pHintsVisible ? View.VISIBLE: View.GONE;
		if (titleView != null) {
			titleView.setVisibility(visibility);
		}
		if (subtitleView != null) {
			subtitleView.setVisibility(visibility);
		}
		if (helpButton != null) {
			helpButton.setVisibility(visibility);
		}
		if (soundButton != null) {
			soundButton.setVisibility(visibility);
		}
		if (answerField != null) {
			answerField.setVisibility(visibility);
		}
		
	}
	
	private void updateHelpCountAndShowHelp() {
		Dialog dialog = new HelpDialog(this);
		dialog.setOnDismissListener(d -> onHelpDialogDismissed(d));
		dialog.show();
	}

    private void showVideoDialog() {
	    // With no current level or no video URL the dialog is skipped, and because playVideo is
	    // then never reached the video does not start on this launch.
	    if (level == null || level.getVideoUrl() == null) {
	        return;
        }
        Dialog dialog = new VideoDialog(this);
        dialog.setOnDismissListener(d -> onVideoDialogDismissed(d));
        dialog.show();
    }

	private void showWrongAnswer() {
        new WrongAnswerDialog(this, R.style.Dialog, R.drawable.popup, getString(R.string.wrong_answer)).show();
	}
	
	/**
	 * A count of zero or less hides the badge; a positive one shows it with the count.
	 */
	private void updateHelpCount() {
        // Reads the count from the saved progress each time, so a count changed by the help dialog
        // shows up here once that dialog is dismissed.
        int hintCount = GameProgress.getSave(this).getHintCount();
		if (hintCount <= 0) {
			helpCountView.setVisibility(View.GONE);
		} else {
			helpCountView.setText(String.valueOf(hintCount));
			helpCountView.setVisibility(View.VISIBLE);
		}
	}


	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Full-screen flags and the hidden action bar leave the whole window to the layout.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}

		this.activityTracker =new ActivityTracker(this);

		setContentView(R.layout.level10);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		titleView = this.findViewById(R.id.level10_title);
		subtitleView = this.findViewById(R.id.level10_subtitle);
		answerField = this.findViewById(R.id.edittext);
		soundButton = this.findViewById(R.id.btnSound);
		helpButton = this.findViewById(R.id.btnHelp);
		helpButton.setOnClickListener(v -> onHelpClicked(v));
		helpCountView = this.findViewById(R.id.helpCount);
		// Runs once at startup so the badge is correct before any help is used.
		updateHelpCount();
		if ("y".equals(this.getIntent().getStringExtra("fullScreenInd"))) {
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setHintsVisible(false);
		} else {
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setHintsVisible(true);
		}

        videoView = findViewById(R.id.video_view);
        MediaController videoCtrl = new VideoMediaController(this);
        // Builds an android.resource URI from the package name and the raw resource's entry name,
        // so the video is played from the app's own resources.
        Uri videoUri = Uri
                .parse("android.resource://garsavel.brain/raw/"
                        + getResources().getResourceEntryName(R.raw.asakusa));
        videoView.setVideoURI(videoUri);
        videoView.setMediaController(videoCtrl);
        // Anchoring places the media controls over the video view.
        videoCtrl.setAnchorView(videoView);

        level = GameProgress.getCurrentLevel();

        // Both conditions are needed to skip the dialog; a null level goes to showVideoDialog,
        // which returns without showing anything.
        if (level != null && SharedPrefsHelper.instance().isVideoShown(this, level.getId())) {
            videoView.start();
        } else {
            showVideoDialog();
        }


		// Submission is wired to soundButton's click and only when the configuration read here is
		// portrait; in landscape that button has no submit listener.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			soundButton.setOnClickListener(v -> onSubmitAnswer(v));
		}
	}
}
