/*
 * Reads and writes the player's stage, level reached and hint count as three ints in a private
 * preferences file named progress. Any value not yet saved loads as 0.
 */
package garsavel.brain.data;

import android.content.Context;
import android.content.SharedPreferences;

import garsavel.brain.data.model.ProgressData;

/** Keeps the progress in the app's private preferences. */
public class ProgressStore {

	public static final int DEFAULT_STAGE = 0;
	public static final int DEFAULT_LEVEL = 0;
	public static final int DEFAULT_HINT_COUNT = 0;

	private final SharedPreferences prefs;

	public ProgressStore(Context context) {
		prefs = context.getSharedPreferences("progress", Context.MODE_PRIVATE);
	}

	public ProgressData load() {
		return new ProgressData(prefs.getInt("stage", DEFAULT_STAGE), prefs.getInt("level", DEFAULT_LEVEL),
				prefs.getInt("hintCount", DEFAULT_HINT_COUNT));
	}

	public void save(ProgressData data) {
		// apply commits to memory at once and writes to disk in the background, so a load right
		// afterwards already sees the new values.
		prefs.edit().putInt("stage", data.getStage()).putInt("level", data.getUnlockedLevel())
				.putInt("hintCount", data.getHintCount()).apply();
	}
}
