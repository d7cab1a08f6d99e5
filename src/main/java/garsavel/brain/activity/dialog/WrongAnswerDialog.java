package garsavel.brain.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** A popup with the given image behind the message; a tap closes it. */
public class WrongAnswerDialog extends Dialog {

	public WrongAnswerDialog(Context context, int themeResId, int imageResId, String message) {
		super(context, themeResId);
		TextView text = new TextView(context);
		text.setBackgroundResource(imageResId);
		text.setGravity(Gravity.CENTER);
		text.setPadding(40, 40, 40, 40);
		text.setText(message);
		text.setOnClickListener(v -> dismiss());
		setContentView(text);
		setCanceledOnTouchOutside(true);
	}
}
