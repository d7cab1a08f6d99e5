package garsavel.brain.activity.tracking;

import android.app.Activity;
import android.util.Log;

/** Logs the screens the player opens and the answers typed on them. */
public class ActivityTracker {

	private final String screen;

	public ActivityTracker(Activity activity) {
		screen = activity.getClass().getSimpleName();
		Log.i("ActivityTracker", "screen " + screen);
	}

	public void logAnswer(String answer) {
		Log.i("ActivityTracker", screen + " answer " + answer);
	}
}
