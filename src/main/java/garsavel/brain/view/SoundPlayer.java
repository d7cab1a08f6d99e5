package garsavel.brain.view;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound and tells when it has played to its end. A released player can play again.
 */
public class SoundPlayer {

	private int rawRes;
	private MediaPlayer player;

	public void load(int rawRes) {
		this.rawRes = rawRes;
	}

	/** Starts the sound; onDone (may be null) runs when it ends, not when it is released first. */
	public void play(Context context, final Runnable onDone) {
		release();
		player = MediaPlayer.create(context, rawRes);
		if (player == null) {
			return;
		}
		player.setOnCompletionListener(mp -> {
			release();
			if (onDone != null) {
				onDone.run();
			}
		});
		player.start();
	}

	/** Stops the sound; calling it again does nothing. */
	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
