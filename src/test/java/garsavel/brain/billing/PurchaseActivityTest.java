/*
 * Drives the purchase screen with a shadow billing client whose static paid flag decides whether a
 * purchase goes through. The billing and database work run on other threads, so tests poll with
 * waitFor while advancing the main looper. tearDown resets the flag, the billing database and the
 * view-model factory's static instance, because every test gets a new Application.
 */
package garsavel.brain.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.android.billingclient.api.ShadowPaidBillingClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import garsavel.brain.R;
import garsavel.brain.billing.repository.localdb.LocalBillingDb;
import garsavel.brain.billing.repository.localdb.LocalBillingDbTest;
import garsavel.brain.data.ProgressStore;
import garsavel.brain.game.GameProgress;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPaidBillingClient.class, instrumentedPackages = "com.android.billingclient.api")
public class PurchaseActivityTest {
	/**
	 * Both fields are set by open() and then used by row and text.
	 */
	private PurchaseActivity activity;
	private RecyclerView list;

	@After
	public void tearDown() throws Exception {
		// The paid flag is static, so a test that sets it would otherwise leave it set for the
		// next test.
		ShadowPaidBillingClient.paid = false;
		LocalBillingDbTest.forgetDatabase();
		// The view model factory keeps the first Application it saw; each test has a new one.
		Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
		factory.setAccessible(true);
		factory.set(null, null);
	}

	/** Waits for the billing and database threads; the 30 s cap only matters on a stalled machine. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 1500 rounds of 20 ms, which is 30 s. Each round sleeps in real time for the
		// background threads and then runs 20 ms of main-looper time. The final assert fails if
		// the cap is reached.
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(done.getAsBoolean());
	}

	/** Opens the purchase screen and waits for the product and the ad item. */
	private void open() throws InterruptedException {
		activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
		list = activity.findViewById(R.id.inapp_inventory);
		// The list is ready once it shows two rows: the product at position 0 and the ad item at
		// position 1.
		waitFor(() -> list.getChildCount() == 2);
	}

	private View row(int position) {
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private String text(int position, int id) {
		return ((TextView) row(position).findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithTheProductsAndTheAdItemSelectableOnceReady() throws Exception {
		open();
		assertEquals("unlock all levels", text(0, R.id.sku_title));
		assertTrue(row(0).isEnabled());
		assertEquals(activity.getString(R.string.ad_reward_title), text(1, R.id.sku_title));
		assertEquals(activity.getString(R.string.ad_reward_type_free), text(1, R.id.sku_price));
		// The ad item is listed first and is enabled only once the ad is ready, so the test waits
		// for that separately.
		waitFor(() -> row(1).isEnabled());
	}

	@Test
	public void buyingTheProductUnlocksEveryLevelOnlyOncePaid() throws Exception {
		open();
		// Without payment, the click neither closes the screen nor unlocks any level.
		row(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertFalse(activity.isFinishing());
		assertEquals(0, GameProgress.getSave(activity).getUnlockedLevel());

		ShadowPaidBillingClient.paid = true;
		row(0).performClick();
		// With paid set, the purchase completes asynchronously and closes the screen.
		waitFor(activity::isFinishing);
		// All levels are unlocked, and the database holds exactly one purchase and one entitled
		// account row.
		assertEquals(GameProgress.getLevelCount(), new ProgressStore(activity).load().getUnlockedLevel());
		SupportSQLiteDatabase db = LocalBillingDb.Companion.getDatabase(activity).getOpenHelper().getReadableDatabase();
		assertEquals(1, count(db, "SELECT * FROM purchase_table"));
		assertEquals(1, count(db, "SELECT * FROM all_levels_unlocked_account WHERE entitled = 1"));
	}

	private static int count(SupportSQLiteDatabase db, String sql) {
		// The try-with-resources closes the cursor after its rows are counted.
		try (Cursor cursor = db.query(sql)) {
			return cursor.getCount();
		}
	}

	@Test
	public void theRewardedAdGivesOneHintWhenItsDialogCloses() throws Exception {
		open();
		// The ad row must be enabled before the click shows the ad dialog.
		waitFor(() -> row(1).isEnabled());
		int hints = GameProgress.getSave(activity).getHintCount();
		row(1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
		// Running the main looper lets the close take effect. The dialog is then gone, one hint
		// has been added and the screen is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(hints + 1, new ProgressStore(activity).load().getHintCount());
		assertTrue(activity.isFinishing());
	}
}
