/*
 * Plays levels 21 to 30 on a 480x720 screen. The puzzle levels are played through colour taps,
 * simulated accelerometer samples and drags of a figure on the scene, and the rest through
 * solveByTyping. Each test ends with assertWon, which checks that the next level was unlocked and
 * started and that this one is finishing.
 */
package garsavel.brain.activity.levels;

import static garsavel.brain.Screens.drag;
import static garsavel.brain.Screens.started;
import static garsavel.brain.Screens.tap;
import static garsavel.brain.Screens.texts;
import static garsavel.brain.Screens.touch;
import static garsavel.brain.activity.levels.LevelTestSupport.assertWon;
import static garsavel.brain.activity.levels.LevelTestSupport.solveByTyping;
import static garsavel.brain.activity.levels.LevelTestSupport.startLevel;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class Levels21To30Test {

	@Test
	public void level21() {
		solveByTyping(Level21.class, 21, Level22.class);
	}

	@Test
	public void level22ColourSequenceWinsOnceResetClearsAWrongStart() {
		Level22 activity = startLevel(Level22.class, 22);
		// The winning input is this sequence without its leading 'g'. The whole string is entered
		// first as a wrong start.
		String sequence = "grgbbbrrbgrbb";
		for (char colour : sequence.toCharArray()) {
			// Red is tapped at x 120, green at 230 and any other letter (blue) at 340, all on y
			// 600.
			tap(activity, colour == 'r' ? 120 : colour == 'g' ? 230 : 340, 600);
		}
		assertNull(started(activity));
		// This tap resets the entry, so the sequence minus its first colour then wins.
		tap(activity, 55, 665);
		for (char colour : sequence.substring(1).toCharArray()) {
			tap(activity, colour == 'r' ? 120 : colour == 'g' ? 230 : 340, 600);
		}
		assertWon(activity, 23, Level23.class);
	}

	@Test
	public void level23() {
		solveByTyping(Level23.class, 23, Level24.class);
	}

	@Test
	public void level24() {
		solveByTyping(Level24.class, 24, Level25.class);
	}

	@Test
	public void level25ShakeThenTheFourthBoxWins() throws InterruptedException {
		// The accelerometer is added before the level starts, so the level finds it when it sets
		// up its listener.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Level25 activity = startLevel(Level25.class, 25);
		// Before any shaking, the first and fourth boxes answer with messages, and neither tap
		// wins.
		tap(activity, 125, 335);
		assertTrue(texts(activity).containsAll(List.of("Insert", "a coin")));
		tap(activity, 365, 335);
		assertTrue(texts(activity).containsAll(List.of("Come", "on!")));
		assertNull(started(activity));
		// 31 shakes are needed; two spare samples, as one dropped sample also spoils the next
		for (int i = 0; i < 35; i++) {
			// a change of 15000 counts as a shake for samples up to 150 s apart, so slow machines shake too
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(new float[] {0, i % 2 * 5000, i % 2 * 10000}).setTimestamp(i).build());
			// the level times samples by the wall clock and takes them at least 100 ms apart
			Thread.sleep(110);
		}
		// After the shaking, the boxes show the prize text with 150, and the fourth box now wins
		// the level.
		assertTrue(texts(activity).containsAll(List.of("Here you", "are!", "150")));
		tap(activity, 365, 335);
		assertWon(activity, 26, Level26.class);
	}

	@Test
	public void level26() {
		solveByTyping(Level26.class, 26, Level27.class);
	}

	@Test
	public void level27HiddenWordsAndTheManAtTheExitWin() {
		Level27 activity = startLevel(Level27.class, 27);
		// the man runs into the visible wall and goes back to the start
		drag(activity, 138, 267, 138, 417);
		// hide "old" and "exit" in the subtitle and "WALL" in the wall
		tap(activity, 168, 60);
		tap(activity, 326, 60);
		tap(activity, 133, 417);
		// The tap on the wall hid its word.
		assertFalse(texts(activity).contains("WALL"));
		// A new drag from the start. With the wall hidden, the figure passes (138, 417) without
		// winning yet.
		touch(activity, MotionEvent.ACTION_DOWN, 138, 267);
		touch(activity, MotionEvent.ACTION_MOVE, 138, 417);
		assertNull(started(activity));
		// Reaching the exit during the drag wins the level without any ACTION_UP.
		touch(activity, MotionEvent.ACTION_MOVE, 386, 585);
		assertWon(activity, 28, Level28.class);
	}

	@Test
	public void level28() {
		solveByTyping(Level28.class, 28, Level29.class);
	}

	@Test
	public void level29() {
		solveByTyping(Level29.class, 29, Level30.class);
	}

	@Test
	public void level30() {
		solveByTyping(Level30.class, 30, Level31.class);
	}
}
