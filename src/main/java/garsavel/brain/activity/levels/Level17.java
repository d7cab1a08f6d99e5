package garsavel.brain.activity.levels;

import android.media.AudioManager;

import g.a.a.d.g.b;
import g.a.a.f.a.a;
import g.a.a.g.d.f.d_2;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;
import garsavel.brain.view.SoundPlayer;

public class Level17 extends GameActivity {
	private d_2 playTexture;
	private g.a.a.d.i.d_2 playButton;
	private SoundPlayer soundPlayer;

	/**
	 * A previous player is released before a new one is loaded, so quick repeated taps never keep
	 * two players. The button frame also goes back to 0.
	 */
	private void restartSound() {
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
			playButton.m0(0);
		}
		soundPlayer = new SoundPlayer();
		soundPlayer.load(R.raw.tea);
	}

	@Override
	public b c() {
		initScene();

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Centres a 100-unit button; with a width of 480, x = 190.
		playButton = new g.a.a.d.i.d_2((CAMERA_WIDTH - 100f) / 2, (CAMERA_HEIGHT - 100f) / 2, playTexture) {
			private void resetState() {
				m0(0);
			}

			@Override
			public boolean d(a event, float x, float y) {
				if (event.f()) {
					restartSound();
					m0(1);
					// resetState is passed as the callback, so the frame set to 1 above returns to
					// 0 through it.
					soundPlayer.play(Level17.this, this::resetState);
				}

				return true;
			}
		};
		playButton.h0(100);
		playButton.f0(100);
		scene.q().T(playButton);
		scene.X(playButton);

		return scene;
	}

	@Override
	public void e() {
		super.e();
		playTexture = loadTiledTexture(128, 128, "gfx/play.png", 0, 50, 2, 1);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
	}
}
