/*
 * Lays out a centred vertical column, with the image above the message, inside a themed dialog. A
 * tap on the column or outside the dialog dismisses it, so a caller only needs to construct and
 * show it.
 */
package garsavel.brain.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Themed popup with the reward image and message; a tap anywhere closes it.
 */
public class RewardDialog extends Dialog {
	public RewardDialog(Context context, int theme, int imageResId, String message) {
		super(context, theme);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		ImageView image = new ImageView(context);
		image.setImageResource(imageResId);
		content.addView(image);
		TextView text = new TextView(context);
		text.setText(message);
		text.setGravity(Gravity.CENTER);
		content.addView(text);
		content.setOnClickListener(v -> dismiss());
		setContentView(content);
		setCanceledOnTouchOutside(true);
	}
}
