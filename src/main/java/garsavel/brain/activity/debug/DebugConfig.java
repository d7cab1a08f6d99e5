/*
 * Reads and writes three boolean debug flags in the private preferences file debug_config, through
 * one shared instance. Every get and set calls init with the given context first, so no separate
 * start-up call is needed. A flag that was never set reads as false.
 */
package garsavel.brain.activity.debug;

import android.content.Context;
import android.content.SharedPreferences;

/** The debug flags, kept in their own preferences file. */
public class DebugConfig {

	private static final DebugConfig INSTANCE = new DebugConfig();

	private SharedPreferences prefs;

	public static DebugConfig getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		prefs = context.getSharedPreferences("debug_config", Context.MODE_PRIVATE);
	}

	private boolean get(Context context, String key) {
		init(context);
		return prefs.getBoolean(key, false);
	}

	private void set(Context context, String key, boolean value) {
		init(context);
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// get straight afterwards already sees the new value.
		prefs.edit().putBoolean(key, value).apply();
	}

	public boolean isForceFreeUser(Context context) {
		return get(context, "FORCE_USING_FREE_USER");
	}

	public void setForceFreeUser(Context context, boolean value) {
		set(context, "FORCE_USING_FREE_USER", value);
	}

	/** Lists every level, locked or not. */
	public boolean isShowAllLevels(Context context) {
		return get(context, "SHOW_ALL_LEVELS");
	}

	public void setShowAllLevels(Context context, boolean value) {
		set(context, "SHOW_ALL_LEVELS", value);
	}

	public boolean isShowNewDesign(Context context) {
		return get(context, "SHOW_NEW_DESIGN");
	}

	public void setShowNewDesign(Context context, boolean value) {
		set(context, "SHOW_NEW_DESIGN", value);
	}
}
