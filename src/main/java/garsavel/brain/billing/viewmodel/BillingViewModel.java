/*
 * Connects to Play Billing as soon as it is constructed, and mirrors what billing reports into the
 * local Room database. Once setup succeeds, it queries the product details and the purchases
 * already owned. Purchases reported later by a billing flow take the same storing path. Every
 * database write is queued on the single-thread executor, so writes run one at a time, off the
 * main thread, in the order they were queued. The screen observes the product rows as Room
 * LiveData rather than reading them from the billing client.
 */
package garsavel.brain.billing.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import org.json.JSONException;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import garsavel.brain.billing.repository.localdb.AllLevelsUnlockedAccount;
import garsavel.brain.billing.repository.localdb.AugmentedSkuDetails;
import garsavel.brain.billing.repository.localdb.CachedPurchase;
import garsavel.brain.billing.repository.localdb.LocalBillingDb;

/**
 * Keeps the store's products and the player's purchases in [LocalBillingDb] and starts purchases.
 */
public class BillingViewModel extends AndroidViewModel implements PurchasesUpdatedListener, BillingClientStateListener {
    /** The one in-app product: it unlocks every level. */
    private static final String UNLOCK_ALL_LEVELS = "unlock_all_levels";

    private final LocalBillingDb db;
    /** Database work runs here, one task after another, off the main thread. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final BillingClient billingClient;
    private final LiveData<List<AugmentedSkuDetails>> skuDetailsLiveData;

    public BillingViewModel(Application application) {
        super(application);
        db = LocalBillingDb.Companion.getDatabase(application);
        // Room's LiveData emits again whenever storeSkuDetails or storePurchases changes the
        // product rows.
        skuDetailsLiveData = db.augmentedSkuDao().getSkuDetails();
        // This object is both the purchase listener and the connection listener, so results come
        // back through onPurchasesUpdated and onBillingSetupFinished.
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        // The connection is asynchronous: nothing is queried until onBillingSetupFinished reports
        // OK.
        billingClient.startConnection(this);
    }

    /** The in-app products; each emission is a new list that the caller may change. */
    public LiveData<List<AugmentedSkuDetails>> getSkuDetailsLiveData() {
        return skuDetailsLiveData;
    }

    public void makePurchase(Activity activity, AugmentedSkuDetails item) {
        try {
            // The stored original JSON is rebuilt into the library's SkuDetails, because the flow
            // needs that object. The outcome of the flow arrives later in onPurchasesUpdated.
            billingClient.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder().setSkuDetails(new SkuDetails(item.getOriginalJson())).build());
        } catch (JSONException e) {
            // Malformed stored JSON is only logged, and no purchase flow starts.
            Log.e("BillingViewModel", "bad product details for " + item.getSku(), e);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // After a failed setup nothing is queried, and the database keeps whatever it already
            // holds.
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(UNLOCK_ALL_LEVELS)).setType(BillingClient.SkuType.INAPP).build();
        // The storing is handed to the executor, so the database is never written from the
        // callback's own thread.
        billingClient.querySkuDetailsAsync(params, (result, skuDetailsList) -> {
            // A non-OK code or a null list leaves the stored product rows unchanged.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                executor.execute(() -> storeSkuDetails(skuDetailsList));
            }
        });
        // Purchases made earlier, on this or another install.
        List<Purchase> owned = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
        if (owned != null) {
            // This task and the product-details task may reach the executor in either order. Both
            // orders end the same way. If the purchases are stored first, the entitled account
            // already exists when the product row is written. If the details are stored first,
            // storePurchases then marks the row as not purchasable.
            executor.execute(() -> storePurchases(owned));
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            // A cancelled or failed flow has a non-OK code and stores nothing.
            executor.execute(() -> storePurchases(purchases));
        }
    }

    private void storeSkuDetails(List<SkuDetails> skuDetailsList) {
        AllLevelsUnlockedAccount account = db.levelsUnlockedDao().getLevelsUnlockedAccount();
        // With no account row yet, owned is false, so the product is written with a first argument
        // of true. Once an entitled account is stored, the first argument is false.
        boolean owned = account != null && account.isEntitled();
        for (SkuDetails details : skuDetailsList) {
            db.augmentedSkuDao().insert(new AugmentedSkuDetails(!owned, details.getSku(), details.getType(),
                    details.getPrice(), details.getTitle(), details.getDescription(), details.getOriginalJson()));
        }
    }

    private void storePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Only completed purchases are cached or unlock anything. A pending purchase is
            // skipped.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            if (!purchase.isAcknowledged()) {
                // A purchase that is already acknowledged is neither cached again nor acknowledged
                // again.
                db.purchaseDao().insert(new CachedPurchase(purchase.getOriginalJson()));
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
            }
            // The unlock runs for every completed purchase of the product, acknowledged or not.
            // Owned purchases returned by queryPurchases therefore restore it as well.
            if (UNLOCK_ALL_LEVELS.equals(purchase.getSku())) {
                db.levelsUnlockedDao().insert(new AllLevelsUnlockedAccount(true));
                // Marks the stored product row as no longer purchasable. Observers of
                // getSkuDetailsLiveData see this change.
                db.augmentedSkuDao().update(purchase.getSku(), false);
            }
        }
    }

    @Override
    protected void onCleared() {
        billingClient.endConnection();
        // Database tasks already queued still finish; only new tasks are refused.
        executor.shutdown();
    }
}
