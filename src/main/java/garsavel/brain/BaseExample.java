/*
 * Base activity for the game's screens on AndEngine's BaseGameActivity. It fixes a 480x720 logical
 * camera size for subclasses and answers every showDialog request with a DialogBox. It also builds
 * an optional text-field overlay and keeps its EditText in a field that subclasses read.
 */
package garsavel.brain;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class BaseExample extends BaseGameActivity {
	protected static final int CAMERA_WIDTH  = 480;
	protected static final int CAMERA_HEIGHT = 720;
	
	/**
	 * Set only by editText(), and null until that method has run, so any handler that reads it
	 * needs the overlay to be built first.
	 */
	protected EditText editText;
	
	@Override
	public boolean onCreateOptionsMenu(final Menu pMenu) {
		return super.onCreateOptionsMenu(pMenu);
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu pMenu) {
		return super.onPrepareOptionsMenu(pMenu);
	}

	@Override
	public boolean onMenuItemSelected(final int pFeatureId, final MenuItem pItem) {
		return super.onMenuItemSelected(pFeatureId, pItem);
	}
	
    @Override
    protected Dialog onCreateDialog(int id) {
        // The id is ignored, so every dialog id yields the same wrong-answer box.
        return new DialogBox(this, R.style.MyTheme);
    }
    
	protected TableLayout editText(){
		//Get the height and width of the screen
		WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int height = display.getHeight();
		int width = display.getWidth();
		editText = new EditText(this);
		editText.setSingleLine(true);
		editText.setId(1);
		editText.setHint(" ");
		TableLayout tableLayout = new TableLayout(this);
		tableLayout.setVerticalGravity(Gravity.BOTTOM);
		tableLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		tableLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		// Padding converts camera units to screen pixels, multiplying before dividing so the
		// integer math keeps precision; on a 960x1440 screen the sides get 960*100/480 = 200 px
		// and the bottom gets 1440*130/720 = 260 px.
		tableLayout.setPadding(width*100/CAMERA_WIDTH, 0, width*100/CAMERA_WIDTH, height*130/CAMERA_HEIGHT);
		tableLayout.addView(editText);
		return tableLayout;
		
	}
	
}
