package garsavel.brain.game;

import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import garsavel.brain.R;
import garsavel.brain.data.ProgressStore;
import garsavel.brain.data.model.ProgressData;
import garsavel.brain.level.LevelInfo;

/**
 * The level table (read from assets/levels.json), the level being played and the saved progress.
 * The unlocked level is the level reached: it becomes id + 1 when level id is won, so a value
 * above the level count means every level is cleared.
 */
public class GameProgress {

	private static final TreeMap<Integer, LevelInfo> levels = new TreeMap<>();
	private static int levelCount;
	private static LevelInfo currentLevel;
	private static ProgressData save;

	public static void init(Context context) {
		levels.clear();
		levelCount = 0;
		currentLevel = null;
		save = null;
		try (InputStream in = context.getAssets().open("levels.json")) {
			JSONArray entries = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			for (int i = 0; i < entries.length(); i++) {
				JSONObject entry = entries.getJSONObject(i);
				List<String> answers = new ArrayList<>();
				JSONArray list = entry.getJSONArray("answers");
				for (int j = 0; j < list.length(); j++) {
					answers.add(list.getString(j));
				}
				int id = entry.getInt("id");
				int image = context.getResources().getIdentifier(entry.getString("image"), "drawable",
						context.getPackageName());
				levels.put(id, new LevelInfo(id, "garsavel.brain.activity.levels." + entry.getString("activity"),
						entry.getString("title"), entry.getString("subtitle"), answers, image,
						entry.getString("background"), entry.optString("video", null)));
				if (id != GameConstants.HIDDEN_LEVEL_ID) {
					levelCount++;
				}
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("cannot read the level data", e);
		}
	}

	/** Starts level id; an id without a level (after the last one) opens the end screen. */
	public static void startLevel(Context context, int id) {
		currentLevel = levels.get(id);
		context.startActivity(new Intent().setClassName(context, currentLevel == null
				? "garsavel.brain.activity.GameEndActivity" : currentLevel.getActivityName()));
	}

	public static void resumeLevel(Context context) {
		startLevel(context, getSave(context).getUnlockedLevel());
	}

	public static ProgressData getSave(Context context) {
		if (save == null) {
			save = new ProgressStore(context).load();
		}
		return save;
	}

	public static void saveState(Context context) {
		new ProgressStore(context).save(getSave(context));
	}

	/** Sets the level reached, as Level2 does when its note is dropped in the wrong place. */
	public static void saveProgress(Context context, int level) {
		getSave(context).setLevel(level);
		saveState(context);
	}

	/** The current level is won: the next one is reached (progress only moves forward) and starts. */
	public static void markSolved(Context context) {
		int next = currentLevel.getId() + 1;
		if (getSave(context).getUnlockedLevel() < next) {
			saveProgress(context, next);
		}
		startLevel(context, next);
	}

	/** Every level becomes playable (the purchase); saveState stores it. */
	public static void unlockAll(Context context) {
		ProgressData data = getSave(context);
		data.setLevel(Math.max(data.getUnlockedLevel(), levelCount));
	}

	/** One hint more (the rewarded ad); saveState stores it. */
	public static void grantReward(Context context) {
		ProgressData data = getSave(context);
		data.setHintCount(data.getHintCount() + 1);
	}

	public static String buildShareText(Context context, boolean withLevel) {
		String text = context.getString(R.string.share_text, context.getString(R.string.app_name),
				getSave(context).getUnlockedLevel(), levelCount);
		return withLevel && currentLevel != null ? text + " " + currentLevel.getTitle() : text;
	}

	public static LevelInfo getCurrentLevel() {
		return currentLevel;
	}

	/** The number of levels, the hidden one aside. */
	public static int getLevelCount() {
		return levelCount;
	}

	/** Every level by id, ascending. */
	public static Map<Integer, LevelInfo> getLevels() {
		return levels;
	}
}
