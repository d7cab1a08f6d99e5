/*
 * Tests the launcher menu scene: which labels show as the saved progress changes, what each tap
 * starts, and two other entries, the version label leading to level 32 and a level intent from
 * createLevelIntent. label finds a Text on the scene's top layer by its exact string, and tapLabel
 * taps its middle. tapLabel fails if no label has the text, so the strings must match the scene's.
 * Progress is saved before each launch or resume, as the labels change with it.
 */
package garsavel.brain.activity;

import static garsavel.brain.Screens.started;
import static garsavel.brain.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.WindowManager;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import garsavel.brain.game.GameProgress;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class GameStartActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds the start screen from the intent and runs it through setup.
	 */
	private static ActivityController<GameStartActivity> launch(Intent intent) {
		return Robolectric.buildActivity(GameStartActivity.class, intent).setup();
	}

	/**
	 * Returns the first Text on the top layer whose text equals the argument, or null if there is
	 * none.
	 */
	private static Text label(GameActivity activity, String text) {
		Entity layer = (Entity) activity.scene.getLastChild();
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (layer.getChild(i) instanceof Text && text.equals(((Text) layer.getChild(i)).getText())) {
				return (Text) layer.getChild(i);
			}
		}
		return null;
	}

	private static void tapLabel(GameActivity activity, String text) {
		Text label = label(activity, text);
		// The middle is the position plus half the size; a label at x 100 that is 80 wide is
		// tapped at x 140.
		tap(activity, label.getX() + label.getWidth() / 2, label.getY() + label.getHeight() / 2);
	}

	@Test
	public void theLauncherShowsTheMenuWithResumeOnlyOnceProgressIsMade() {
		// The package's launch intent must resolve to the start screen.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(GameStartActivity.class.getName(), launcher.getComponent().getClassName());
		GameStartActivity activity = launch(launcher).get();
		for (String text : new String[] { "Start", "Levels", "Quit", "Version 6.1" }) {
			assertTrue(text, label(activity, text).isVisible());
		}
		// With nothing saved, Resume exists but is hidden.
		assertFalse(label(activity, "Resume").isVisible());
		// Resume, Start, Levels, Quit, Rate, Share and the version label
		assertEquals(7, activity.scene.getTouchAreas().size());

		// After progress 5 is saved, a new launch shows Resume and the "Level 5 of 40" line.
		GameProgress.saveProgress(app, 5);
		ActivityController<GameStartActivity> controller = launch(launcher);
		assertTrue(label(controller.get(), "Resume").isVisible());
		assertTrue(label(controller.get(), "Level 5 of 40").isVisible());
		// Saving 41, one past level 40, then pausing and resuming the same activity must switch
		// the line to "All levels solved!".
		GameProgress.saveProgress(app, 41);
		controller.pause().resume();
		assertTrue(label(controller.get(), "All levels solved!").isVisible());
	}

	@Test
	public void eachMenuButtonDoesItsJob() {
		// Progress 3 makes Resume lead to Level3, while Start still leads to Level1.
		GameProgress.saveProgress(app, 3);
		GameStartActivity activity = launch(new Intent()).get();
		tapLabel(activity, "Start");
		assertEquals("garsavel.brain.activity.levels.Level1", started(activity));
		tapLabel(activity, "Resume");
		assertEquals("garsavel.brain.activity.levels.Level3", started(activity));
		tapLabel(activity, "Levels");
		assertEquals(LevelSelectionActivity.class.getName(), started(activity));

		// The share button is taken to sit 44 px from the right edge and 44 px from the top.
		tap(activity, GameActivity.CAMERA_WIDTH - 44, 44);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent in EXTRA_INTENT, and its text must equal
		// buildShareText with false.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(GameProgress.buildShareText(app, false), share.getStringExtra(Intent.EXTRA_TEXT));

		// While busy, tapping the button at CAMERA_WIDTH - 112 starts nothing, and the window must
		// not get FLAG_NOT_TOUCHABLE.
		activity.setBusy(true);
		tap(activity, GameActivity.CAMERA_WIDTH - 112, 44);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		assertNull(started(activity));

		assertFalse(activity.isFinishing());
		tapLabel(activity, "Quit");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theVersionLabelLeadsToLevel32OnlyFromLevel31() {
		GameStartActivity activity = launch(new Intent()).get();
		tapLabel(activity, "Version 6.1");
		// With no progress saved, the version label starts nothing.
		assertNull(started(activity));
		GameProgress.saveProgress(app, 31);
		tapLabel(activity, "Version 6.1");
		assertEquals("garsavel.brain.activity.levels.Level32", started(activity));

		// Even with saved progress back at 30, starting level 31 through startLevel also opens the
		// route to Level32.
		GameProgress.saveProgress(app, 30);
		GameProgress.startLevel(activity, 31);
		// This reads the Level31 launch off the queue, so the next read sees only what the tap
		// started.
		started(activity);
		tapLabel(activity, "Version 6.1");
		assertEquals("garsavel.brain.activity.levels.Level32", started(activity));
	}

	@Test
	public void aNotificationLaunchStartsItsLevel() {
		GameStartActivity activity = launch(GameStartActivity.createLevelIntent(app, 7)).get();
		assertEquals("garsavel.brain.activity.levels.Level7", started(activity));
		// A level intent for 0 starts no level.
		activity = launch(GameStartActivity.createLevelIntent(app, 0)).get();
		assertNull(started(activity));
	}
}
