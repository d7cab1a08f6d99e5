package garsavel.brain.activity.dialog;

import android.content.Context;

import garsavel.brain.R;

/** The popup before a level's video; the video starts once it is closed. */
public class VideoDialog extends WrongAnswerDialog {

	public VideoDialog(Context context) {
		super(context, R.style.Dialog, R.drawable.popup, context.getString(R.string.video_intro));
	}
}
