package garsavel.brain.service.screenshot;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.FileObserver;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import garsavel.brain.IScreenShotService;

/**
 * Bound with the answer (extra "ANSWER"); while resumed it watches the screenshots folder and writes
 * the answer onto each new screenshot. Reading and rewriting the picture needs the storage permissions.
 */
public class ScreenShotService extends Service {

	private ScreenShotAnswer answer;
	private FileObserver observer;
	/** The last picture written, whose own rewrite must not be handled again. */
	private String lastShot;

	private final IScreenShotService.Stub binder = new IScreenShotService.Stub() {
		@Override
		public synchronized void resume() {
			if (observer == null) {
				File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						"Screenshots");
				observer = new FileObserver(folder.getPath(), FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO) {
					@Override
					public void onEvent(int event, String path) {
						if (path != null && !path.equals(lastShot)) {
							lastShot = path;
							drawAnswer(new File(folder, path));
						}
					}
				};
			}
			observer.startWatching();
		}

		@Override
		public synchronized void pause() {
			if (observer != null) {
				observer.stopWatching();
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		answer = (ScreenShotAnswer) intent.getSerializableExtra("ANSWER");
		return binder;
	}

	private void drawAnswer(File shot) {
		Bitmap picture = BitmapFactory.decodeFile(shot.getPath());
		if (picture == null) {
			return;
		}
		picture = picture.copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(answer.color);
		paint.setTextSize(answer.textSize);
		new Canvas(picture).drawText(answer.text, answer.x, answer.y, paint);
		try (OutputStream out = new FileOutputStream(shot)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e("ScreenShotService", "cannot write " + shot, e);
		}
	}
}
