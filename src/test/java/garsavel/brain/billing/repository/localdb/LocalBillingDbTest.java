/*
 * Checks that LocalBillingDb reopens a file it wrote before, first normally and then after
 * room_master_table is dropped, and that the stored row survives both opens. forgetDatabase closes
 * the instance held in the static INSTANCE field, reached by reflection, and then clears that
 * field. The next getDatabase call therefore builds a new instance over the same file. tearDown
 * runs forgetDatabase after each test.
 */
package garsavel.brain.billing.repository.localdb;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalBillingDbTest {
	/** Closes and drops the process-wide database, as a new process would start without it. */
	public static void forgetDatabase() throws Exception {
		Field instance = LocalBillingDb.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		// The field is static, so get(null) reads it. A null value means no database was opened
		// since the last reset, and then there is nothing to close.
		LocalBillingDb db = (LocalBillingDb) instance.get(null);
		if (db != null) {
			db.close();
		}
		instance.set(null, null);
	}

	@After
	public void tearDown() throws Exception {
		forgetDatabase();
	}

	@Test
	public void opensNewThenExistingFileValidatingItsTables() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ExecutorService io = Executors.newSingleThreadExecutor();
		LocalBillingDb db = LocalBillingDb.Companion.getDatabase(context);
		// The DAO insert runs on the worker thread, and get() blocks until the row is written.
		// This ensures forgetDatabase cannot close the database while the insert is still running.
		io.submit(() -> db.levelsUnlockedDao().insert(new AllLevelsUnlockedAccount(true))).get();
		forgetDatabase();

		// The existing file opens by its identity hash; without Room's stamp it is opened by validating the three tables.
		SupportSQLiteDatabase file = LocalBillingDb.Companion.getDatabase(context).getOpenHelper().getWritableDatabase();
		file.execSQL("DROP TABLE room_master_table");
		forgetDatabase();
		LocalBillingDb again = LocalBillingDb.Companion.getDatabase(context);
		// isEntitled being true shows that the row written before both reopenings is still there,
		// so neither open recreated or emptied the table.
		assertTrue(io.submit(() -> again.levelsUnlockedDao().getLevelsUnlockedAccount()).get().isEntitled());
	}
}
