/*
 * Runs as a JUnit test under Robolectric only to print one screen. show picks the activity class
 * and builds the intent the game itself would use. It then starts the activity and lets the main
 * looper run for half a second. Finally it prints the AndEngine scene tree, if the activity has
 * one, followed by the Android view tree. printEntity and printView walk their trees depth-first
 * and indent two spaces per level.
 */
package garsavel.brain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import garsavel.brain.game.GameProgress;
import garsavel.brain.level.LevelInfo;

/**
 * The start command (see the README): starts the activity named by -Dactivity (default: the
 * launcher activity) and prints what its screen shows. A level is started as the game starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class Launcher {

	@Test
	public void show() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launch activity is the default. -Dactivity replaces only the class name, and the
		// launch intent is reused for that class below.
		String name = System.getProperty("activity", intent.getComponent().getClassName());
		// Each media source gets media info with a 1000 ms duration and no preparation delay, so
		// media players in the started activity can load.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Matcher olderLevel = Pattern.compile("garsavel\\.brain\\.Level(\\d+)").matcher(name);
		// lookingAt matches only at the start of the name. Both garsavel.brain.Level12 and
		// garsavel.brain.Level12Bis give 12, which is stored in Global.current_level, the value
		// the menu sets when it starts a level.
		if (olderLevel.lookingAt()) {
			Global.current_level = Integer.parseInt(olderLevel.group(1));
		}
		// A name that belongs to a level in the table is started through GameProgress.startLevel,
		// so the intent and the current level are the ones the game uses. If the table is empty,
		// the launch intent is kept.
		for (LevelInfo level : GameProgress.getLevels().values()) {
			if (level.getActivityName().equals(name)) {
				Activity host = Robolectric.buildActivity(Activity.class).setup().get();
				GameProgress.startLevel(host, level.getId());
				// Returns the intent that startLevel passed to startActivity. Robolectric records
				// it but does not start it.
				intent = shadowOf(host).getNextStartedActivity();
			}
		}
		// setClassName aims whichever intent was kept at the chosen class. setup drives the
		// activity through creation to resumed and visible.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
				intent.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
		// Half a second of main-looper time lets posted and delayed work up to that point run
		// before anything is printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		System.out.println("== " + name);
		if (activity instanceof BaseGameActivity) {
			Scene scene = ((BaseGameActivity) activity).getEngine().getScene();
			// The scene's touch areas are passed down so each entity can be marked as touchable.
			printEntity(scene, scene.getTouchAreas(), "");
		}
		printView(activity.getWindow().getDecorView(), "");
	}

	private static void printEntity(IEntity entity, List<Scene.ITouchArea> touchAreas, String indent) {
		Entity e = (Entity) entity;
		// A Text entity prints its string; any other entity prints the engine class it is built
		// on.
		String kind = e instanceof Text ? "Text \"" + ((Text) e).getText() + "\"" : kindOf(e.getClass());
		String size = e instanceof Shape ? String.format(" %.0fx%.0f", ((Shape) e).getWidth(), ((Shape) e).getHeight()) : "";
		// For example, a hidden sprite at (10,20), 64 by 48, registered for touch prints as Sprite
		// at (10,20) 64x48 hidden [touch area].
		System.out.printf("%s%s at (%.0f,%.0f)%s%s%s%n", indent, kind, e.getX(), e.getY(), size,
				e.isVisible() ? "" : " hidden", touchAreas.contains(e) ? " [touch area]" : "");
		for (int i = 0; i < e.getChildCount(); i++) {
			printEntity(e.getChild(i), touchAreas, indent + "  ");
		}
	}

	/** The engine class an entity is, e.g. Sprite for an anonymous sprite. */
	private static String kindOf(Class<?> type) {
		while (!type.getName().startsWith("org.anddev.")) {
			type = type.getSuperclass();
		}
		return type.getSimpleName();
	}

	private static void printView(View view, String indent) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Ids above 0xffffff are treated as resource ids and printed by entry name. Smaller
		// positive ids, such as generated view ids, print as numbers, and a view with no id prints
		// none.
		String id = view.getId() > 0xffffff ? " #" + view.getResources().getResourceEntryName(view.getId())
				: view.getId() > 0 ? " #" + view.getId() : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.printf("%s%s%s%s at (%d,%d) %dx%d%n", indent, view.getClass().getSimpleName(), id, text, at[0],
				at[1], view.getWidth(), view.getHeight());
		// An AdapterView prints its adapter's items by toString instead of its child views, so
		// rows that are not laid out still appear.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getCount(); i++) {
				System.out.println(indent + "  item " + list.getItemAtPosition(i));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printView(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
