/*
 * Runs a video level as a plain Android Activity built from the level20 layout instead of an
 * AndEngine scene. onCreate saves progress when this level is ahead, then starts the raw asakusa
 * video with playback controls. In portrait it also wires the button: an answer containing "peter"
 * in any case opens the next level, and anything else shows the dialog from onCreateDialog.
 */
package garsavel.brain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.VideoView;

public class Level20 extends Activity {

	static final int DIALOG_GAMEOVER_ID = 1;

	public static int subTitle = R.string.level20sub;

	DataHelper dh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if((Global.current_level>Global.progress)) {
			dh = new DataHelper(this);
			dh.updateProgress(Global.current_level);
		}

		setContentView(R.layout.level20);

		// The volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		VideoView videoView = (VideoView)findViewById(R.id.VideoView);
	    MediaController mc = new MediaController(this);
	    mc.setAnchorView(videoView); 
	    
		// Builds an android.resource URI from the package name and the resource's entry name so
		// that VideoView can open the raw file.
		Uri video = Uri.parse("android.resource://garsavel.brain/raw/"+
	            getResources().getResourceEntryName(R.raw.asakusa));
		videoView.setMediaController(mc);
	    videoView.setVideoURI(video);
	    videoView.start();
	    
		// The answer field and button are wired only in portrait; in landscape the video plays but
		// no answer can be checked.
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){

			final EditText text = (EditText)findViewById(R.id.edittext);
			text.setSingleLine(true);

			Button btn = (Button) findViewById(R.id.btnSound);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(text.getText().toString().toLowerCase().contains("peter")) {
						finish();
						Global.current_level++;
						startActivity(new Intent(Level20.this, Utils.getClass(Global.current_level)));
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showDialog(DIALOG_GAMEOVER_ID);
							}
						});
					}
				}
			});						
		}	    

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id gets a DialogBox styled with MyTheme.
		return new DialogBox(this, R.style.MyTheme);
	}

}
