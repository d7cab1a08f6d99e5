package garsavel.brain.activity.levels;

import static garsavel.brain.activity.levels.LevelTestSupport.answer;
import static garsavel.brain.activity.levels.LevelTestSupport.nextStarted;
import static garsavel.brain.activity.levels.LevelTestSupport.tap;
import static garsavel.brain.activity.levels.LevelTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import garsavel.brain.activity.dialog.WrongAnswerDialog;
import garsavel.brain.data.ProgressStore;
import garsavel.brain.game.GameProgress;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h720dp-mdpi")
public class Levels21To30Test {

	private final Context app = RuntimeEnvironment.getApplication();

	private <T extends Activity> ActivityController<T> create(int id, Class<T> level) {
		Activity launcher = Robolectric.setupActivity(Activity.class);
		GameProgress.startLevel(launcher, id);
		return Robolectric.buildActivity(level, shadowOf(launcher).getNextStartedActivity()).create();
	}

	private <T extends Activity> T start(int id, Class<T> level) {
		return create(id, level).start().postCreate(null).resume().visible().get();
	}

	/** The level is won: the next level is reached in the saved progress and starts. */
	private void assertWon(Activity activity, int id) {
		assertEquals(id + 1, new ProgressStore(app).load().getUnlockedLevel());
		assertEquals("garsavel.brain.activity.levels.Level" + (id + 1), nextStarted(activity));
	}

	private void solveByTyping(int id, Class<? extends Activity> level) {
		Activity activity = start(id, level);
		answer(activity, GameProgress.getLevels().get(id).getAnswers().get(0));
		assertWon(activity, id);
	}

	/** The texts the scene shows. */
	private static List<String> shown(Activity activity) {
		List<String> texts = new ArrayList<>();
		Entity layer = (Entity) ((org.anddev.andengine.ui.activity.BaseGameActivity) activity).getEngine().getScene().getLastChild();
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (layer.getChild(i) instanceof Text && ((Text) layer.getChild(i)).isVisible()) {
				texts.add(((Text) layer.getChild(i)).getText());
			}
		}
		return texts;
	}

	@Test
	public void level21WrongAnswerShowsThePopupThenTheAnswerWins() {
		Level21 activity = start(21, Level21.class);
		answer(activity, "saw");
		assertTrue(ShadowDialog.getLatestDialog() instanceof WrongAnswerDialog);
		assertNull(nextStarted(activity));
		answer(activity, "axe");
		assertWon(activity, 21);
	}

	@Test
	public void level22ColourSequenceWinsOnceResetClearsAWrongStart() {
		Level22 activity = start(22, Level22.class);
		String sequence = "grgbbbrrbgrbb";
		for (char colour : sequence.toCharArray()) {
			tap(activity, colour == 'r' ? 120 : colour == 'g' ? 230 : 340, 600);
		}
		assertNull(nextStarted(activity));
		tap(activity, 55, 665);
		for (char colour : sequence.substring(1).toCharArray()) {
			tap(activity, colour == 'r' ? 120 : colour == 'g' ? 230 : 340, 600);
		}
		assertWon(activity, 22);
	}

	@Test
	public void level23() {
		solveByTyping(23, Level23.class);
	}

	@Test
	public void level24() {
		solveByTyping(24, Level24.class);
	}

	@Test
	public void level25ShakeThenTheFourthBoxWins() throws InterruptedException {
		ActivityController<Level25> controller = create(25, Level25.class);
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Level25 activity = controller.start().postCreate(null).resume().visible().get();
		tap(activity, 125, 335);
		assertTrue(shown(activity).containsAll(List.of("Insert", "a coin")));
		tap(activity, 365, 335);
		assertTrue(shown(activity).containsAll(List.of("Come", "on!")));
		assertNull(nextStarted(activity));
		for (int i = 0; i < 33; i++) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(new float[] {0, i % 2 * 50, i % 2 * 100}).setTimestamp(i).build());
			// the level times samples by the wall clock and takes them at least 100 ms apart
			Thread.sleep(110);
		}
		assertTrue(shown(activity).containsAll(List.of("Here you", "are!", "150")));
		tap(activity, 365, 335);
		assertWon(activity, 25);
	}

	@Test
	public void level26() {
		solveByTyping(26, Level26.class);
	}

	@Test
	public void level27HiddenWordsAndTheManAtTheExitWin() {
		Level27 activity = start(27, Level27.class);
		// the man runs into the visible wall and goes back to the start
		touch(activity, MotionEvent.ACTION_DOWN, 138, 267);
		touch(activity, MotionEvent.ACTION_MOVE, 138, 417);
		touch(activity, MotionEvent.ACTION_UP, 138, 417);
		// hide "old" and "exit" in the subtitle and "WALL" in the wall
		tap(activity, 168, 60);
		tap(activity, 326, 60);
		tap(activity, 133, 417);
		assertFalse(shown(activity).contains("WALL"));
		touch(activity, MotionEvent.ACTION_DOWN, 138, 267);
		touch(activity, MotionEvent.ACTION_MOVE, 138, 417);
		assertNull(nextStarted(activity));
		touch(activity, MotionEvent.ACTION_MOVE, 386, 585);
		assertWon(activity, 27);
	}

	@Test
	public void level28() {
		solveByTyping(28, Level28.class);
	}

	@Test
	public void level29() {
		solveByTyping(29, Level29.class);
	}

	@Test
	public void level30() {
		solveByTyping(30, Level30.class);
	}
}
