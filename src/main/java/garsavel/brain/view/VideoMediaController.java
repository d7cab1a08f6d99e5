package garsavel.brain.view;

import android.content.Context;
import android.widget.MediaController;

/** The play/pause bar of the level videos. */
public class VideoMediaController extends MediaController {

	public VideoMediaController(Context context) {
		super(context);
	}
}
