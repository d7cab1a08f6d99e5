package garsavel.brain.view;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Plays the queued sounds one after another, then calls back. A sound id of 0 (a free slot) plays nothing. */
public class SoundOverlay {

	private final List<Integer> sounds = new ArrayList<>();
	private MediaPlayer player;

	public void addSound(int resId) {
		sounds.add(resId);
	}

	public void play(Context context, Runnable onClosed) {
		playFrom(context, 0, onClosed);
	}

	private void playFrom(Context context, int index, Runnable onClosed) {
		release();
		if (index == sounds.size()) {
			onClosed.run();
			return;
		}
		player = sounds.get(index) == 0 ? null : MediaPlayer.create(context, sounds.get(index));
		if (player == null) {
			playFrom(context, index + 1, onClosed);
			return;
		}
		player.setOnCompletionListener(done -> playFrom(context, index + 1, onClosed));
		player.start();
	}

	/** Stops the sound that plays; the callback is not called then. */
	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
