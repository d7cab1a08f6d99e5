/*
 * Drives each level whose answer is not a typed word through its own input: taps, drags, the
 * options menu, two-finger touches, a keypad, the accelerometer and sounds. Most tests start the
 * level through Screens.start, which sets the current level with progress one below. They check
 * that saved() reports the level number, play the input, then read started() to see which screen
 * came next. started() pops one launch per call, so a second null read shows that a single tap
 * opened exactly one screen. The helpers at the end enable multi-touch and add a fake
 * accelerometer, and each test calls them before starting its level.
 */
package garsavel.brain;

import static garsavel.brain.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** The levels won by something other than a typed word, each by its own input. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Screens.QUALIFIERS)
public class SpecialInputLevelsTest {
	@Test
	public void level1OkLeadsOn() {
		// saved() returning 1 right after start shows the screen recorded its own level while
		// being set up.
		Level1 level = start(Level1.class, 1);
		assertEquals(1, saved());
		// The test expects the OK button under (240,410) on the 480x720 surface.
		tap(level, 240, 410);
		assertEquals(Level2.class.getName(), started(level));
	}

	@Test
	public void level6MenuItemLeadsOn() {
		Level6 level = start(Level6.class, 6);
		assertEquals(6, saved());
		// What the window does when the player opens the options menu and picks its item.
		Menu menu = new RoboMenu(level);
		assertTrue(level.onCreateOptionsMenu(menu));
		assertEquals(level.getString(R.string.level6next), menu.getItem(0).getTitle());
		// FEATURE_OPTIONS_PANEL is the feature id the framework passes when an item is picked from
		// the options menu.
		level.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
		assertEquals(Level7.class.getName(), started(level));
	}

	@Test
	public void level2NextDraggedOntoThePostItLeadsOn() {
		Level2 level = start(Level2.class, 2);
		assertEquals(2, saved());
		// The item is dragged from (300,550) onto the note at (200,290), and OK at (240,670) is
		// tapped afterwards.
		drag(level, 300, 550, 200, 290);
		tap(level, 240, 670);
		assertEquals(Level3.class.getName(), started(level));
	}

	@Test
	public void level3PiecesInPlaceThenTwoFingersLeadOn() {
		// Multi-touch is switched on in the package manager before the level is built.
		multiTouchScreen();
		Level3 level = start(Level3.class, 3);
		assertEquals(3, saved());
		// Each 40x60 piece, from where it lies to where it snaps (top-left corners).
		int[][] pieces = { { 240, 360, 61, 326 }, { 170, 300, 68, 403 }, { 100, 150, 99, 407 }, { 260, 540, 95, 493 },
				{ 220, 240, 77, 504 }, { 160, 360, 267, 281 }, { 230, 144, 246, 348 }, { 160, 490, 234, 459 },
				{ 100, 240, 268, 412 } };
		for (int[] piece : pieces) {
			// Adding half the 40x60 piece, 20 and 30, makes each drag grab and drop a piece by its
			// middle; the first goes from (260,390) to (81,356).
			drag(level, piece[0] + 20, piece[1] + 30, piece[2] + 20, piece[3] + 30);
		}
		// Placing all nine pieces does not finish the level by itself.
		assertNull(started(level));
		// The first finger lands on the first piece's snapped middle, (61+20, 326+30).
		touch(level, MotionEvent.ACTION_DOWN, 81, 356);
		// The second finger goes down at (287,311), the snapped middle of the sixth piece,
		// (267+20, 281+30).
		touch2(level, MotionEvent.ACTION_POINTER_DOWN, 81, 356, 287, 311);
		assertEquals(Level4.class.getName(), started(level));
	}

	@Test
	public void level11IsADeadEndThatLevel4TurnsIntoTheWayToLevel12() {
		Level11 deadEnd = start(Level11.class, 11);
		assertEquals(11, saved());
		assertTrue(deadEnd.getEngine().getScene().getTouchAreas().isEmpty());
		assertTrue(Global.level11);

		// Only current_level is set here, not through start, so Global.level11 stays true from the
		// Level 11 screen when Level4 is built.
		Global.current_level = 4;
		Level4 interlude = Robolectric.buildActivity(Level4.class).setup().get();
		assertTrue(texts(interlude).contains(interlude.getString(R.string.level4bis)));
		// Tapping OK on this Level4 variant leads to Level12 instead of Level5.
		tap(interlude, 240, 410);
		assertEquals(Level12.class.getName(), started(interlude));
		assertNull("one tap, one screen", started(interlude));
		assertEquals(12, Global.current_level);
		// Leaving for Level12 clears the flag and moves the current level to 12.
		assertFalse(Global.level11);
	}

	@Test
	public void level8OkAppearsUpsideDownAndLeadsOn() {
		// The accelerometer must exist before the level starts.
		SensorManager sensors = accelerometer();
		Level8 level = start(Level8.class, 8);
		assertEquals(8, saved());
		tap(level, 240, 670);
		// Before any sensor event, the tap at (240,670) starts nothing.
		assertNull(started(level));
		// A y of -9.8 puts gravity along negative y, the reading of a device held upside down.
		tilt(sensors, 0, -9.8f, 0);
		tap(level, 240, 670);
		assertEquals(Level9.class.getName(), started(level));
	}

	@Test
	public void level9FruitsInAlphabeticalOrderLeadOn() {
		Level9 level = start(Level9.class, 9);
		assertEquals(9, saved());
		// apple, banana, grape, lemon, orange, pear, strawberry: the middle of each 100x100 fruit
		int[][] fruits = { { 60, 410 }, { 290, 470 }, { 100, 620 }, { 160, 290 }, { 390, 590 }, { 380, 320 }, { 280, 230 } };
		// Strawberry, last in the order, is tapped out of turn first and starts nothing; the loop
		// then taps all seven in order.
		tap(level, 280, 230);
		assertNull(started(level));
		for (int[] fruit : fruits) {
			tap(level, fruit[0], fruit[1]);
		}
		assertEquals(Level10.class.getName(), started(level));
		assertNull("one tap, one screen", started(level));
		assertEquals(10, Global.current_level);
	}

	@Test
	public void level12KeypadNumberLeadsOn() {
		Level12 level = start(Level12.class, 12);
		assertEquals(12, saved());
		// keys 0, 7, 7, 3, 4
		int[][] keys = { { 125, 635 }, { 125, 455 }, { 125, 455 }, { 245, 575 }, { 125, 515 } };
		for (int[] key : keys) {
			// The check runs before each tap, so none of the first four keys may start a screen;
			// only the fifth starts Level13.
			assertNull(started(level));
			tap(level, key[0], key[1]);
		}
		assertEquals(Level13.class.getName(), started(level));
	}

	@Test
	public void level13ImageReachedByPinchZoomLeadsOn() {
		multiTouchScreen();
		Level13 level = start(Level13.class, 13);
		assertEquals(13, saved());
		// Tapping the middle before zooming starts nothing.
		tap(level, 241, 361);
		assertNull(started(level));
		// Two pinches are played, each spreading two fingers from 20 px apart, at x 230 and 250,
		// to the full width 0 to 480.
		for (int pinch = 0; pinch < 2; pinch++) {
			touch(level, MotionEvent.ACTION_DOWN, 230, 360);
			// touch2 ORs pointer index 1 into POINTER_DOWN and POINTER_UP, so these act on the
			// second finger; MOVE is left unshifted.
			touch2(level, MotionEvent.ACTION_POINTER_DOWN, 230, 360, 250, 360);
			touch2(level, MotionEvent.ACTION_MOVE, 0, 360, 480, 360);
			touch2(level, MotionEvent.ACTION_POINTER_UP, 0, 360, 480, 360);
			touch(level, MotionEvent.ACTION_UP, 0, 360);
		}
		tap(level, 241, 361);
		assertEquals(Level14.class.getName(), started(level));
		assertNull("one tap, one screen", started(level));
	}

	@Test
	public void level16RecordPlaysTheJokeOnOnePlayerAtATime() {
		// A sound that cannot be prepared leaves the record silent.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		// With no media info, dragging the record and idling a second must leave the level's mp
		// field null.
		Level16 level = start(Level16.class, 16);
		drag(level, 376, 300, 325, 310);
		drag(level, 200, 340, 150, 420);
		idle(1000);
		assertNull(ReflectionHelpers.getField(level, "mp"));

		// From here every source gets empty media info, so a player can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Down then move, with no up, keeps the drag held so the first player can be read while
		// playing.
		touch(level, MotionEvent.ACTION_DOWN, 200, 340);
		touch(level, MotionEvent.ACTION_MOVE, 250, 420);
		MediaPlayer first = ReflectionHelpers.getField(level, "mp");
		assertTrue(first.isPlaying());
		touch(level, MotionEvent.ACTION_UP, 250, 420);
		// A second full drag must move the first player to END and store a new player in mp.
		drag(level, 200, 340, 150, 420);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		MediaPlayer second = ReflectionHelpers.getField(level, "mp");
		// Destroying the activity must also end the player it still holds.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(level);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
	}

	@Test
	public void level17IconPlaysTheTeaOnOnePlayerAtATime() {
		// A one-element array lets the lambda count the load attempts.
		int[] tries = { 0 };
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			// The test fails on the tenth attempt, which bounds how often a failed load may be
			// retried.
			assertTrue("no endless retry", ++tries[0] < 10);
			return null;
		});
		Level17 level = start(Level17.class, 17);
		tap(level, 240, 360);
		assertNull(ReflectionHelpers.getField(level, "mp"));

		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		tap(level, 240, 360);
		MediaPlayer first = ReflectionHelpers.getField(level, "mp");
		assertTrue(first.isPlaying());
		tap(level, 240, 360);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		MediaPlayer second = ReflectionHelpers.getField(level, "mp");
		assertTrue(second.isPlaying());
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(level);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
	}

	@Test
	public void level20VideoAnswerLeadsOn() {
		Level20 level = start(Level20.class, 20);
		assertEquals(20, saved());
		EditText text = (EditText) level.findViewById(R.id.edittext);
		// "paul" is a wrong answer: a DialogBox opens and nothing starts; "Peter" then leads on.
		text.setText("paul");
		level.findViewById(R.id.btnSound).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogBox);
		assertNull(started(level));
		text.setText("Peter");
		level.findViewById(R.id.btnSound).performClick();
		assertEquals(Level21.class.getName(), started(level));
	}

	@Test
	public void level22ColourSequenceLeadsOn() {
		Level22 level = start(Level22.class, 22);
		assertEquals(22, saved());
		for (char colour : "rgbbbrrbgrbb".toCharArray()) {
			assertNull(started(level));
			// Each colour maps to x = index * 100 + 90, so r is 90, g is 190 and b is 290, all at
			// y 610.
			tap(level, "rgb".indexOf(colour) * 100 + 90, 610);
		}
		assertEquals(Level23.class.getName(), started(level));
	}

	@Test
	public void level25ShakeThenTheSlotLeadsOn() throws InterruptedException {
		SensorManager sensors = accelerometer();
		Level25 level = start(Level25.class, 25);
		assertEquals(25, saved());
		// Tapping the slot at (365,335) before any shake starts nothing.
		tap(level, 365, 335);
		assertNull(started(level));
		// The level reads its samples at most every 100 ms of wall time; more than 40 must be shakes. A change
		// of 3000 counts for samples up to 30 s apart; three spare samples, as a dropped one spoils the next too.
		for (int sample = 0; sample < 45; sample++) {
			// z alternates 0 and 3000, so each sample differs from the one before by 3000.
			tilt(sensors, 0, 0, sample % 2 * 3000);
			// Sleeping 101 ms keeps each sample just past the level's 100 ms minimum gap.
			Thread.sleep(101);
		}
		tap(level, 365, 335);
		assertEquals(Level26.class.getName(), started(level));
		assertNull("one tap, one screen", started(level));
	}

	private static void multiTouchScreen() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
	}

	/**
	 * Registers an accelerometer with the shadow sensor manager so getDefaultSensor can return it.
	 */
	private static SensorManager accelerometer() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return sensors;
	}

	/**
	 * Sends one reading with the given x, y and z to every listener registered on the
	 * accelerometer.
	 */
	private static void tilt(SensorManager sensors, float x, float y, float z) {
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, y, z }).build());
	}
}
