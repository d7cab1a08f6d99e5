/*
 * Plays levels 31 to 40 on a 480x720 screen through taps, drags, broadcasts, the vibrator, a bound
 * service and media playback, and checks each win. Levels that register a receiver or bind a
 * service are then destroyed to check that they release it. Level 40 reads its private tiles by
 * reflection, so it can drag the right note tiles into the answer slots and compare their
 * positions.
 */
package garsavel.brain.activity.levels;

import static garsavel.brain.Screens.idle;
import static garsavel.brain.Screens.started;
import static garsavel.brain.Screens.tap;
import static garsavel.brain.Screens.touch;
import static garsavel.brain.activity.levels.LevelTestSupport.answer;
import static garsavel.brain.activity.levels.LevelTestSupport.assertWon;
import static garsavel.brain.activity.levels.LevelTestSupport.startLevel;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import garsavel.brain.activity.GameEndActivity;
import garsavel.brain.service.screenshot.ScreenShotAnswer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class Level31To40Test {

	/**
	 * Used to send broadcasts and to inspect the receivers, services and vibrator through
	 * Robolectric shadows.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void level31ButtonsOnlyToastTheirVersion() {
		Level31 level = startLevel(Level31.class, 31);
		// Each version button only shows a toast, and neither opens a new screen.
		tap(level, 120, 357);
		assertEquals("Version 0.2 is not the right one", ShadowToast.getTextOfLatestToast());
		tap(level, 360, 507);
		assertEquals("Version 3.1 is not the right one", ShadowToast.getTextOfLatestToast());
		// the title screen's version label leads on: GameStartActivityTest
		assertNull(started(level));
	}

	@Test
	public void level32DragToTheAnswerThenType() {
		Level32 level = startLevel(Level32.class, 32);
		// The layer is the scene's last child, and the draggable answer is the last entity on that
		// layer.
		Entity layer = (Entity) level.getEngine().getScene().getLastChild();
		Entity answer = (Entity) layer.getChild(layer.getChildCount() - 1);
		// Two drags from near the bottom-right corner to (10, 10) push the answer as far as
		// possible toward the top-left corner.
		for (int i = 0; i < 2; i++) {
			touch(level, MotionEvent.ACTION_DOWN, 470, 600);
			touch(level, MotionEvent.ACTION_MOVE, 10, 10);
			touch(level, MotionEvent.ACTION_UP, 10, 10);
		}
		// The answer's 256x128 box must stay fully inside the 480x720 screen after being pushed
		// against the edge.
		assertTrue(answer.getX() >= 0 && answer.getX() + 256 <= 480 && answer.getY() >= 0 && answer.getY() + 128 <= 720);
		answer(level, "Owl");
		assertWon(level, 33, Level33.class);
	}

	@Test
	public void level33TapTheCountersToTheAnswerDigits() {
		Level33 level = startLevel(Level33.class, 33);
		// 1492: 1 and 2 are shown, 4 and 9 are counters at x 210 and 240 that start at 1
		for (int i = 0; i < 3; i++) {
			// Three taps take the first counter from 1 to 4.
			tap(level, 220, 330);
		}
		for (int i = 0; i < 8; i++) {
			// The level must stay unwon until the eighth tap takes the second counter from 1 to 9.
			assertNull(started(level));
			tap(level, 265, 330);
		}
		assertWon(level, 34, Level34.class);
	}

	@Test
	public void level34ThePowerBringsTheButton() {
		Level34 level = startLevel(Level34.class, 34);
		// Before power is connected the tap does nothing.
		tap(level, 240, 410);
		assertNull(started(level));
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		idle(20);
		tap(level, 240, 410);
		assertWon(level, 35, Level35.class);
		// Destroying the level must unregister its power receiver, so no receiver is left for the
		// intent.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(level);
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_POWER_CONNECTED)).isEmpty());
	}

	@Test
	public void level35IsTyped() {
		Level35 level = startLevel(Level35.class, 35);
		answer(level, "mind");
		assertWon(level, 36, Level36.class);
	}

	@Test
	public void level36PlayVibratesTheAnswerInMorse() {
		Level36 level = startLevel(Level36.class, 36);
		// In an Android vibration pattern the values alternate between pauses and vibrations,
		// starting with a pause. The leading 0 starts the first 150 ms dot of "w" at once.
		tap(level, 240, 360);
		// "wind": .-- .. -. -.. after no wait, letters 450 apart
		assertArrayEquals(new long[] {0, 150, 150, 450, 150, 450, 450, 150, 150, 150, 450, 450, 150, 150, 450, 450,
				150, 150, 150, 150}, shadowOf((Vibrator) app.getSystemService(Vibrator.class)).getPattern());
		answer(level, "wind");
		assertWon(level, 37, Level37.class);
	}

	@Test
	public void level37IsTyped() {
		Level37 level = startLevel(Level37.class, 37);
		answer(level, "grid");
		assertWon(level, 38, Level38.class);
	}

	@Test
	public void level38BindsTheScreenshotServiceWithTheAnswerAndADenialToasts() {
		Level38 level = startLevel(Level38.class, 38);
		// The service intent carries the screenshot action and a ScreenShotAnswer extra under the
		// key ANSWER.
		Intent bound = shadowOf(app).getNextStartedService();
		assertEquals("garsavel.brain.screenshot", bound.getAction());
		assertTrue(bound.getSerializableExtra("ANSWER") instanceof ScreenShotAnswer);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(level).getLastRequestedPermission()
				.requestedPermissions[0]);
		// A refused storage permission only shows a toast; the typed answer still wins afterwards.
		level.onRequestPermissionsResult(21, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals("The screenshot needs access to the storage", ShadowToast.getTextOfLatestToast());
		answer(level, "cheese");
		assertWon(level, 39, Level39.class);
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(level);
		// After the level is destroyed, no service connection is left bound.
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void level40TheFiveNotesInOrderThenPlayEndTheGame() throws Exception {
		// Every media source reports a 100 ms length, so the played notes finish well within
		// idle(1000).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Level40 level = startLevel(Level40.class, 40);
		List<?> tiles = (List<?>) field(level, "tiles");
		// Indexes into tiles, in the winning order, of the five note tiles used in the test.
		int[] solution = {15, 4, 11, 20, 9};
		Shape[] sprites = new Shape[5];
		// Holds the starting x, y of each of the five sprites as pairs at 2i and 2i + 1.
		float[] start = new float[10];
		for (int i = 0; i < 5; i++) {
			sprites[i] = (Shape) field(tiles.get(solution[i]), "sprite");
			start[2 * i] = sprites[i].getX();
			start[2 * i + 1] = sprites[i].getY();
		}
		// a wrong order: the first two swapped
		placeInSlots(level, sprites[1], sprites[0], sprites[2], sprites[3], sprites[4]);
		// With the wrong order, playing and waiting must not end the game.
		tap(level, 430, 580);
		idle(1000);
		assertNull(started(level));

		// This tap sends every placed tile back exactly to its starting position, which the loop
		// checks with a delta of 0.
		tap(level, 55, 665);
		for (int i = 0; i < 5; i++) {
			assertEquals(start[2 * i], sprites[i].getX(), 0);
			assertEquals(start[2 * i + 1], sprites[i].getY(), 0);
		}
		placeInSlots(level, sprites);
		tap(level, 430, 580);
		idle(1000);
		assertWon(level, 41, GameEndActivity.class);
	}

	/** Drags each tile into the next slot (slots 54 wide, 75 apart from x 30, at y 550). */
	private static void placeInSlots(Activity level, Shape... tiles) {
		for (int slot = 0; slot < tiles.length; slot++) {
			// Slot centre: slot 0 gives 30 + 0 + 27 = 57, and slot 4 gives 357. The drag drops the
			// tile at y 577, which is 550 + 27.
			float x = 30 + 75 * slot + 27;
			drag(level, tiles[slot], x, 577);
			// A tile that has snapped into this slot is centred on it, so with a 25 px half-width
			// its left edge is x - 25; for slot 0 that is 32.
			if (tiles[slot].getX() != x - 25) {
				// it snapped into another free slot on its way: lift it out, drop it here, then snap it
				drag(level, tiles[slot], x, 577);
				drag(level, tiles[slot], x, 577);
			}
		}
	}

	/** Takes the tile at its centre and moves it twice to (x, y): it follows, then snaps to a slot under it. */
	private static void drag(Activity level, Shape tile, float x, float y) {
		// Presses 25 px right of and below the tile's corner, at its centre.
		touch(level, MotionEvent.ACTION_DOWN, tile.getX() + 25, tile.getY() + 25);
		touch(level, MotionEvent.ACTION_MOVE, x, y);
		touch(level, MotionEvent.ACTION_MOVE, x, y);
		touch(level, MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * getDeclaredField only finds fields that the runtime class itself declares, not inherited
	 * ones; any other name throws NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws ReflectiveOperationException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
