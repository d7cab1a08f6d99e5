/*
 * Runs a turntable puzzle. Dragging the record turns it about a fixed pivot, dragging the arm
 * swings it between 0 and 60 degrees, and moving the record while the arm is past 20 degrees
 * starts the joke sound. The record's touch handler and a half-second ticker share jokePending and
 * soundPlayer. A move sets the flag and starts playback, while lifting the finger or a tick with
 * no rotation since the last one clears the flag and releases the player.
 */
package garsavel.brain.activity.levels;

import android.media.AudioManager;
import android.view.MotionEvent;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import java.util.concurrent.atomic.AtomicBoolean;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;
import garsavel.brain.view.SoundPlayer;

public class Level16 extends GameActivity {
	private TextureRegion armTexture;
	private TextureRegion turntableTexture;
	private TextureRegion recordTexture;
	private Sprite armControl;
	private Sprite dialControl;
	private SoundPlayer soundPlayer;
	private TimerHandler ticker = null;
	/**
	 * Rotation seen at the previous tick; onTick compares the current rotation with it, then
	 * overwrites it.
	 */
	private float lastAngle = -1;
	/**
	 * Set by the move that starts the joke and cleared on ACTION_UP or a still tick; while it is
	 * set, further moves do not restart playback.
	 */
	private final AtomicBoolean jokePending = new AtomicBoolean(false);

	/**
	 * Releases any existing player before building a new one, so each play starts from a freshly
	 * loaded R.raw.joke.
	 */
	private void loadJoke() {
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		soundPlayer = new SoundPlayer();
		soundPlayer.load(R.raw.joke);
	}

	// stops the sound once the record has not turned since the last tick
	private void onTick(TimerHandler t) {
		// Exact float equality, so only a rotation identical to the last tick counts as still,
		// even if a touch set that same angle again.
		if (dialControl.getRotation() == lastAngle) {
			jokePending.set(false);
			if (soundPlayer != null) {
				soundPlayer.release();
			}
		}
		lastAngle = dialControl.getRotation();
	}

	/**
	 * Any earlier ticker is handed to scene.unregisterUpdateHandler before the field is replaced,
	 * so repeated calls leave only the latest one referenced.
	 */
	private void startTicker() {
		if (ticker != null) {
			scene.unregisterUpdateHandler(ticker);
		}
		// The second argument true makes the timer repeat, so onTick runs every 0.5 seconds.
		ticker = new TimerHandler(0.5f, true, this::onTick);
		scene.registerUpdateHandler(ticker);
	}

	@Override
	public Scene onLoadScene() {
		initScene();

		// Centres a 720-unit-tall layout vertically; with CAMERA_HEIGHT 800 this gives cy = 40, and
		// every other y in this scene is offset from it.
		float cy = (CAMERA_HEIGHT - 720f) / 2;
		RectangularShape turntable = new Sprite(0, cy, turntableTexture);
		turntable.setSize(480, 720);
		// Attached first, so the record and arm added after it draw over it.
		scene.getLastChild().attachChild(turntable);

		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		/* record dial */
		dialControl = new Sprite(70, cy + 228, recordTexture) {

			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {
				// Local (130, 132) on a sprite at (70, cy + 228) puts the pivot at scene (200, cy
				// + 360), the point every branch below measures the finger from.
				setRotationCenter(130, 132);

				// rotate the record to follow the finger around its centre
				if (event.getY() > cy + 360 && event.getX() < 200) {
					// Below-left of the pivot, the angle is taken from straight down: a touch at
					// (100, cy + 460) gives dx = dy = 100, acos(100 / 141.4) = 45 degrees, so
					// rotation 45.
					double angle = Math.acos((event.getY() - (cy + 360)) / Math.sqrt(Math.pow(200 - event.getX(), 2) + Math.pow(event.getY() - (cy + 360), 2))) * 180 / Math.PI;
					setRotation((float) angle);
				}

				if (event.getY() < cy + 360 && event.getX() < 200) {
					// Above-left, the angle is measured from the leftward horizontal and 90 is
					// added, giving 90 to 180 degrees.
					double angle = Math.acos((200 - event.getX()) / Math.sqrt(Math.pow(200 - event.getX(), 2) + Math.pow(cy + 360 - event.getY(), 2))) * 180 / Math.PI;
					setRotation(90 + (float) angle);
				}

				if (event.getY() < cy + 360 && event.getX() > 200) {
					// Above-right, the angle is measured from the rightward horizontal and
					// subtracted from 270, giving 180 to 270 degrees.
					double angle = Math.acos((event.getX() - 200) / Math.sqrt(Math.pow(event.getX() - 200, 2) + Math.pow(cy + 360 - event.getY(), 2))) * 180 / Math.PI;
					setRotation(270 - (float) angle);
				}

				if (event.getY() > cy + 360 && event.getX() > 200) {
					// Below-right, the angle is measured from straight down and negated, giving 0
					// to -90 degrees. A touch exactly on x = 200 or y = cy + 360 matches none of
					// the four branches and leaves the rotation unchanged.
					double angle = Math.acos((event.getY() - (cy + 360)) / Math.sqrt(Math.pow(event.getX() - 200, 2) + Math.pow(event.getY() - (cy + 360), 2))) * 180 / Math.PI;
					setRotation((float) angle * -1);
				}

				// The rotation above runs for every touch action; only move and up change
				// playback.
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					// compareAndSet starts the joke once per gesture. ACTION_UP or a still tick
					// must clear the flag before it can play again. It only plays while
					// armControl.getRotation() is above 20.
					if (armControl.getRotation() > 20 && jokePending.compareAndSet(false, true)) {
						loadJoke();
						soundPlayer.play(Level16.this, null);
					}
					break;
				case MotionEvent.ACTION_UP:
					jokePending.set(false);
					if (soundPlayer != null) {
						// The field stays non-null here; the next qualifying move replaces it
						// through loadJoke.
						soundPlayer.release();
					}
					break;
				}

				return true;
			}
		};
		scene.getLastChild().attachChild(dialControl);
		scene.registerTouchArea(dialControl);

		/* arm */
		armControl = new Sprite(325, cy + 200, armTexture) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {
				if (event.isActionMove()) {
					// Local (50, 60) on a sprite at (325, cy + 200) puts the pivot at scene (375,
					// cy + 260), the point the formula below measures from.
					setRotationCenter(50, 60);

					// Only touches below and left of the pivot turn the arm, with the angle taken
					// from straight down: a touch at (275, cy + 360) gives dx = dy = 100 and 45
					// degrees.
					if (event.getY() > (cy + 200 + 60) && event.getX() < 375) {
						final double angle = Math.acos((event.getY() - (cy + 200 + 60)) / Math.sqrt(Math.pow(375 - event.getX(), 2) + Math.pow(event.getY() - (cy + 200 + 60), 2))) * 180 / Math.PI;
						// Keeps the arm strictly between 0 and 60 degrees; touches outside that
						// range leave it where it was. The record's move handler compares this
						// rotation against 20.
						if (angle < 60 & angle > 0) {
							setRotation((float) angle);
						}
					}
				}

				return true;
			}
		};

		armControl.setWidth(102);
		armControl.setHeight(251);
		scene.getLastChild().attachChild(armControl);
		scene.registerTouchArea(armControl);

		// Runs after the sprites are built because startTicker registers the timer on scene.
		startTicker();

		return scene;
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();
		turntableTexture = loadTexture(1024, 1024, "gfx/level16-turntable.png");
		armTexture = loadTexture(1024, 1024, "gfx/level16-arm.png");
		recordTexture = loadTexture(512, 512, "gfx/level16-record.png");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases and forgets the player when the activity stops; a later qualifying move builds
		// a new one through loadJoke.
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
	}
}
