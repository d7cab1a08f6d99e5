/*
 * Wins levels 6 and 8 through the device rather than the screen, using LevelTestSupport to start
 * each level. assertWon is passed the next level's number and class. Level 6 is won by pressing
 * volume down. Level 8 first shows that a tap on OK does not win, then sends an accelerometer
 * reading with y at -9.5 and taps again.
 */
package garsavel.brain.activity.levels;

import static garsavel.brain.Screens.tap;
import static garsavel.brain.activity.levels.LevelTestSupport.assertWon;
import static garsavel.brain.activity.levels.LevelTestSupport.startLevel;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The levels won through the device: a hardware key, the accelerometer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class DeviceLevelsTest {

	@Test
	public void level6IsWonByVolumeDown() {
		Level6 level = startLevel(Level6.class, 6);
		level.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertWon(level, 7, Level7.class);
	}

	@Test
	public void level8IsWonByTheButtonShownUpsideDown() {
		// The accelerometer is added before the level starts.
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		Level8 level = startLevel(Level8.class, 8);
		tap(level, 240, 670);
		// The level still running shows the tap before any reading did not win.
		assertFalse(level.isFinishing());
		// y at -9.5 points gravity along negative y, as on a device held upside down; the
		// timestamp is set to 1.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0, -9.5f, 0 }).setTimestamp(1).build());
		tap(level, 240, 670);
		assertWon(level, 9, Level9.class);
	}
}
