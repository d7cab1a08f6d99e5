/*
 * Shows one centred play button that, on each press, plays R.raw.tea from a newly loaded
 * SoundPlayer and switches to tile 1 of the play texture, with tile 0 as its resting look.
 * restartSound releases any previous player first, so repeated presses start over from a fresh
 * player.
 */
package garsavel.brain.activity.levels;

import android.media.AudioManager;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import garsavel.brain.R;
import garsavel.brain.activity.GameActivity;
import garsavel.brain.view.SoundPlayer;

public class Level17 extends GameActivity {
	private TiledTextureRegion playTexture;
	private TiledSprite playButton;
	private SoundPlayer soundPlayer;

	private void restartSound() {
		// Puts the button back on tile 0 only when an old player existed; the caller sets tile 1
		// straight after.
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
			playButton.setCurrentTileIndex(0);
		}
		soundPlayer = new SoundPlayer();
		soundPlayer.load(R.raw.tea);
	}

	@Override
	public Scene onLoadScene() {
		initScene();

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		playButton = new TiledSprite((CAMERA_WIDTH - 100f) / 2, (CAMERA_HEIGHT - 100f) / 2, playTexture) {
			// Handed to play as its second argument; its only effect is to return the button to
			// tile 0.
			private void resetState() {
				setCurrentTileIndex(0);
			}

			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {
				// Only touch-down acts, so a press plays once however long it is held or dragged.
				if (event.isActionDown()) {
					restartSound();
					setCurrentTileIndex(1);
					soundPlayer.play(Level17.this, this::resetState);
				}

				return true;
			}
		};
		playButton.setWidth(100);
		playButton.setHeight(100);
		scene.getLastChild().attachChild(playButton);
		scene.registerTouchArea(playButton);

		return scene;
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();
		// Two columns and one row, giving the tile 0 and tile 1 states used above.
		playTexture = loadTiledTexture(128, 128, "gfx/play.png", 0, 50, 2, 1);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases and forgets the player when the activity stops; the next press builds a new
		// one.
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
	}
}
