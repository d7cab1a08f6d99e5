package garsavel.brain.activity.levels;

import static garsavel.brain.Screens.idle;
import static garsavel.brain.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garsavel.brain.data.ProgressStore;
import garsavel.brain.game.GameProgress;

/** Plays a new-design level as a player would (the gestures are in garsavel.brain.Screens). */
final class LevelTestSupport {

	/** Types the text into the level's answer panel and presses its OK button. */
	static void answer(Activity activity, String text) {
		EditText field = find(activity.getWindow().getDecorView(), EditText.class);
		field.setText(text);
		find((View) field.getParent(), Button.class).performClick();
		idle(20);
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Starts level id as the game does (GameProgress.startLevel), checks it opens the given class, and shows it. */
	static <T extends Activity> T startLevel(Class<T> type, int id) {
		Activity launcher = Robolectric.buildActivity(Activity.class).create().get();
		GameProgress.startLevel(launcher, id);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The level was won: the next one is saved as reached, has started, and this one closes. */
	static void assertWon(Activity level, int next, Class<? extends Activity> nextActivity) {
		assertEquals(next, new ProgressStore(RuntimeEnvironment.getApplication()).load().getUnlockedLevel());
		assertEquals(nextActivity.getName(), started(level));
		assertTrue(level.isFinishing());
	}

	/** The first answer of level id in the level data. */
	static String answerOf(int id) {
		return GameProgress.getLevels().get(id).getAnswers().get(0);
	}

	/** Solves level id by typing its answer. */
	static void solveByTyping(Class<? extends Activity> type, int id, Class<? extends Activity> next) {
		Activity level = startLevel(type, id);
		answer(level, answerOf(id));
		assertWon(level, id + 1, next);
	}
}
