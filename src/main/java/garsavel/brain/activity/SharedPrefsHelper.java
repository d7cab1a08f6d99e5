/*
 * Keeps one boolean per level id in the private preferences file "prefs", under the key
 * "video_shown_" plus the id. A key that was never set reads as false. clear erases every key in
 * that file, not just the video flags.
 */
package garsavel.brain.activity;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own small preferences: which level videos were already shown. */
public class SharedPrefsHelper {

	private static final SharedPrefsHelper INSTANCE = new SharedPrefsHelper();

	public static SharedPrefsHelper instance() {
		return INSTANCE;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}

	public void clear(Context context) {
		prefs(context).edit().clear().apply();
	}

	public void markVideoShown(Context context, int levelId) {
		prefs(context).edit().putBoolean("video_shown_" + levelId, true).apply();
	}

	public boolean isVideoShown(Context context, int levelId) {
		return prefs(context).getBoolean("video_shown_" + levelId, false);
	}
}
