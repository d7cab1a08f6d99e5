/*
 * Checks that ScreenShotService, once bound and resumed, rewrites a newly added screenshot image.
 * The test starts the service with a ScreenShotAnswer extra and inserts a PNG row into the media
 * store. It writes a 100x100 bitmap to the file path that row reports and sets that file's
 * modification time to 0. After resume() and a change notification on the external images URI, a
 * nonzero modification time shows the file was written again.
 */
package garsavel.brain.service.screenshot;

import static org.junit.Assert.assertNotEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garsavel.brain.IScreenShotService;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotServiceTest {

	@Test
	public void aNewScreenshotIsRewrittenWithTheAnswerWhileResumed() throws Exception {
		Intent intent = new Intent().putExtra("ANSWER", new ScreenShotAnswer("CHEESE", 10, 20, Color.GRAY, 20));
		ScreenShotService service = Robolectric.buildService(ScreenShotService.class, intent).create().get();
		ContentResolver resolver = service.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_1.png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri shot = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		File file;
		try (Cursor row = resolver.query(shot, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
			row.moveToFirst();
			file = new File(row.getString(0));
		}
		// The path comes from the row's DATA column, and its directory may not exist yet, so
		// mkdirs runs before the file is opened for writing.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Zeroing the timestamp gives a baseline that any later write by the service replaces.
		file.setLastModified(0);

		// The service is resumed through its binder interface before the change is announced,
		// matching the "while resumed" case the test names.
		IScreenShotService.Stub.asInterface(service.onBind(intent)).resume();
		resolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);

		// The assertion passes as soon as the timestamp has moved from 0; it does not check what
		// the rewritten image contains.
		assertNotEquals(0, file.lastModified());
	}
}
