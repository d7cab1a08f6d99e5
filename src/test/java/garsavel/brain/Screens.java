package garsavel.brain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the screens: touches in scene pixels (the 480x720 surface maps 1:1), the older screens' typed answers,
 * what starts and shows.
 */
public final class Screens {
	public static final String QUALIFIERS = "w480dp-h720dp-mdpi";

	/** Starts a screen as the level before it does: current level set, progress one below. */
	static <T extends Activity> T start(Class<T> screen, int level) {
		Global.current_level = level;
		Global.progress = level - 1;
		Global.level11 = false;
		T activity = Robolectric.buildActivity(screen).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return activity;
	}

	/** Runs the main looper, and with it the engine's update loop, for the given time. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static void touch(Activity screen, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		screen.dispatchTouchEvent(event);
		event.recycle();
		idle(20);
	}

	public static void tap(Activity screen, float x, float y) {
		touch(screen, MotionEvent.ACTION_DOWN, x, y);
		touch(screen, MotionEvent.ACTION_UP, x, y);
	}

	public static void drag(Activity screen, float x0, float y0, float x1, float y1) {
		touch(screen, MotionEvent.ACTION_DOWN, x0, y0);
		touch(screen, MotionEvent.ACTION_MOVE, x1, y1);
		touch(screen, MotionEvent.ACTION_UP, x1, y1);
	}

	/** One event with two pointers; ACTION_POINTER_DOWN/UP act on the second. */
	public static void touch2(Activity screen, int action, float x0, float y0, float x1, float y1) {
		MotionEvent.PointerProperties[] pointers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		pointers[0].id = 0;
		pointers[1].id = 1;
		coords[0].x = x0;
		coords[0].y = y0;
		coords[1].x = x1;
		coords[1].y = y1;
		if (action != MotionEvent.ACTION_MOVE) {
			action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		screen.dispatchTouchEvent(event);
		event.recycle();
		idle(20);
	}

	/** Types into the answer field and taps the OK button at (140,620). */
	static void answer(Activity screen, String text) {
		((EditText) screen.findViewById(1)).setText(text);
		tap(screen, 240, 670);
	}

	/** The class name of the next screen started, or null. */
	public static String started(Activity screen) {
		Intent intent = shadowOf(screen).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** The texts the screen's scene shows on its top layer. */
	public static List<String> texts(Activity screen) {
		List<String> texts = new ArrayList<String>();
		Entity layer = (Entity) ((BaseGameActivity) screen).getEngine().getScene().getLastChild();
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (layer.getChild(i) instanceof Text && ((Text) layer.getChild(i)).isVisible()) {
				texts.add(((Text) layer.getChild(i)).getText());
			}
		}
		return texts;
	}

	static int saved() {
		return new DataHelper(RuntimeEnvironment.getApplication()).select();
	}
}
