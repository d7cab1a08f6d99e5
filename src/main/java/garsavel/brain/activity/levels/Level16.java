package garsavel.brain.activity.levels;

import android.media.AudioManager;
import android.view.MotionEvent;

import g.a.a.d.i.c_2;
import g.a.a.f.a.a;
import g.a.a.g.d.f.b;

import java.util.concurrent.atomic.AtomicBoolean;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;
import garsavel.brain.view.SoundPlayer;

public class Level16 extends GameActivity {
	private b armSprite;
	private b turntableSprite;
	private b recordSprite;
	private c_2 armControl;
	private c_2 dialControl;
	private SoundPlayer soundPlayer;
	private g.a.a.c.c.f.b ticker = null;
	private float lastAngle = -1;
	private final AtomicBoolean jokePending = new AtomicBoolean(false);

	/**
	 * Any earlier player is released and dropped first, so this activity never holds more than one
	 * SoundPlayer. The caller must still call play after this returns.
	 */
	private void playJoke() {
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		soundPlayer = new SoundPlayer();
		soundPlayer.load(R.raw.joke);
	}

	// stops the sound once the record has not turned since the last tick
	private void onTick(g.a.a.c.c.f.b t) {
		// lastAngle starts at -1, so the first tick only records the current value and does not
		// stop anything.
		if (dialControl.M() == lastAngle) {
			jokePending.set(false);
			if (soundPlayer != null) {
				soundPlayer.release();
			}
		}
		lastAngle = dialControl.M();
	}

	/**
	 * Any earlier ticker is handed to scene.K before the field is replaced, so repeated calls
	 * leave only the latest one referenced.
	 */
	private void startTicker() {
		if (ticker != null) {
			scene.K(ticker);
		}
		// onTick runs through this ticker; it is the only path that stops the sound while the
		// finger is still down.
		ticker = new g.a.a.c.c.f.b(0.5f, true, this::onTick);
		scene.A(ticker);
	}

	@Override
	public g.a.a.d.g.b c() {
		initScene();

		// Centres a 720-unit-tall layout vertically; with CAMERA_HEIGHT 800 this gives cy = 40, and
		// every other y in this scene is offset from it.
		float cy = (CAMERA_HEIGHT - 720f) / 2;
		g.a.a.d.h.b turntable = new c_2(0, cy, turntableSprite);
		turntable.g0(480, 720);
		scene.q().T(turntable);

		// The hardware volume keys adjust the music stream while this level is shown, which is the
		// stream the joke sound plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		/* record dial */
		dialControl = new c_2(70, cy + 228, recordSprite) {

			@Override
			public boolean d(a event, float x, float y) {
				C(130, 132);

				// rotate the record to follow the finger around its centre
				if (event.e() > cy + 360 && event.d() < 200) {
					// dx = 100, dy = 100 gives acos(100/141.4) = 45, passed as 45.
					double angle = Math.acos((event.e() - (cy + 360)) / Math.sqrt(Math.pow(200 - event.d(), 2) + Math.pow(event.e() - (cy + 360), 2))) * 180 / Math.PI;
					r((float) angle);
				}

				if (event.e() < cy + 360 && event.d() < 200) {
					// Same offsets to the left gives 45, passed as 135.
					double angle = Math.acos((200 - event.d()) / Math.sqrt(Math.pow(200 - event.d(), 2) + Math.pow(cy + 360 - event.e(), 2))) * 180 / Math.PI;
					r(90 + (float) angle);
				}

				if (event.e() < cy + 360 && event.d() > 200) {
					// Left and below gives 270 - 45 = 225.
					double angle = Math.acos((event.d() - 200) / Math.sqrt(Math.pow(event.d() - 200, 2) + Math.pow(cy + 360 - event.e(), 2))) * 180 / Math.PI;
					r(270 - (float) angle);
				}

				if (event.e() > cy + 360 && event.d() > 200) {
					// Right and below gives -45.
					double angle = Math.acos((event.e() - (cy + 360)) / Math.sqrt(Math.pow(event.d() - 200, 2) + Math.pow(event.e() - (cy + 360), 2))) * 180 / Math.PI;
					r((float) angle * -1);
				}

				switch (event.a()) {
				case MotionEvent.ACTION_MOVE:
					// compareAndSet starts the joke once per gesture. ACTION_UP or a still tick
					// must clear the flag before it can play again. It only plays while
					// armControl.M() is above 20.
					if (armControl.M() > 20 && jokePending.compareAndSet(false, true)) {
						playJoke();
						soundPlayer.play(Level16.this, null);
					}
					break;
				case MotionEvent.ACTION_UP:
					jokePending.set(false);
					if (soundPlayer != null) {
						soundPlayer.release();
					}
					break;
				}

				return true;
			}
		};
		scene.q().T(dialControl);
		scene.X(dialControl);

		/* arm */
		armControl = new c_2(325, cy + 200, armSprite) {
			@Override
			public boolean d(a event, float x, float y) {
				if (event.g()) {
					C(50, 60);

					// The angle is measured from the point (375, cy + 260). Offsets of 100 and 100
					// give 45, inside the accepted open range 0 to 60.
					if (event.e() > (cy + 200 + 60) && event.d() < 375) {
						final double angle = Math.acos((event.e() - (cy + 200 + 60)) / Math.sqrt(Math.pow(375 - event.d(), 2) + Math.pow(event.e() - (cy + 200 + 60), 2))) * 180 / Math.PI;
						if (angle < 60 & angle > 0) {
							r((float) angle);
						}
					}
				}

				return true;
			}
		};

		armControl.h0(102);
		armControl.f0(251);
		scene.q().T(armControl);
		scene.X(armControl);

		startTicker();

		return scene;
	}

	@Override
	public void e() {
		super.e();
		turntableSprite = loadTexture(1024, 1024, "gfx/level16-turntable.png");
		armSprite = loadTexture(1024, 1024, "gfx/level16-arm.png");
		recordSprite = loadTexture(512, 512, "gfx/level16-record.png");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The field is nulled so that later null checks skip the released player.
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
	}
}
