package garsavel.brain.service.screenshot;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import garsavel.brain.IScreenShotService;

/**
 * Bound with the answer (extra "ANSWER"); while resumed it watches the pictures in the media store and
 * writes the answer onto each new screenshot. Reading and rewriting the picture needs the storage permissions.
 */
public class ScreenShotService extends Service {

	private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

	private ScreenShotAnswer answer;
	/** The last screenshot written on, so that its own rewrite is not handled again. */
	private String lastShot;

	/** Called on the thread that reports the change (no handler), so the picture work stays off the main thread. */
	private final ContentObserver observer = new ContentObserver(null) {
		@Override
		public void onChange(boolean selfChange) {
			try (Cursor newest = getContentResolver().query(IMAGES, new String[] {MediaStore.Images.Media.DATA},
					null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
				if (newest != null && newest.moveToFirst()) {
					String path = newest.getString(0);
					if (path != null && path.toLowerCase(Locale.ROOT).contains("screenshot") && !path.equals(lastShot)) {
						lastShot = path;
						drawAnswer(path);
					}
				}
			}
		}
	};

	private final IScreenShotService.Stub binder = new IScreenShotService.Stub() {
		@Override
		public void resume() {
			getContentResolver().registerContentObserver(IMAGES, true, observer);
		}

		@Override
		public void pause() {
			getContentResolver().unregisterContentObserver(observer);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		answer = (ScreenShotAnswer) intent.getSerializableExtra("ANSWER");
		return binder;
	}

	private void drawAnswer(String path) {
		Bitmap picture = BitmapFactory.decodeFile(path);
		if (picture == null) {
			return;
		}
		picture = picture.copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(answer.color);
		paint.setTextSize(answer.textSize);
		new Canvas(picture).drawText(answer.text, answer.x, answer.y, paint);
		try (OutputStream out = new FileOutputStream(path)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			// without the storage permissions the screenshot can be neither read nor rewritten
			Log.e("ScreenShotService", "cannot write the answer on " + path, e);
		}
	}
}
