package garsavel.brain.billing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import garsavel.brain.R;
import garsavel.brain.activity.debug.DebugConfig;
import garsavel.brain.activity.dialog.RewardDialog;
import garsavel.brain.activity.helper.AdHelper;
import garsavel.brain.billing.repository.localdb.AugmentedSkuDetails;
import garsavel.brain.billing.viewmodel.BillingViewModel;
import garsavel.brain.game.GameProgress;

/**
 * A [Fragment] which lets the user buy in-app products or watch a rewarded ad.
 */
public class MakePurchaseFragment extends Fragment {

    private BillingViewModel billingViewModel;

    private AdHelper adHelper;

    private SkuDetailsAdapter adapter;

    /**
     * Ensures an owned in-app purchase is handled only once.
     */
    private final AtomicBoolean purchaseHandled = new AtomicBoolean(false);

    /**
     * Starts the billing flow for a selected purchase option.
     * Launches the purchase process via [BillingViewModel].
     *
     * @param item The selected product details for purchase.
     */
    private void startPurchaseFlow(AugmentedSkuDetails item) {
        // getActivity() can return null, and then no purchase starts.
        FragmentActivity parentActivity = getActivity();
        if (parentActivity != null) {
            billingViewModel.makePurchase(parentActivity, item);
            Log.d("MakePurchaseFragment", "starting purchase flow for SkuDetail:\n " + item);
        }
    }

    /**
     * Displays a reward dialog after an ad reward is granted.
     * Triggered by the rewarded ad callback.
     *
     * @param rewardItem The reward granted.
     */
    private void showRewardDialog(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
        // The reward amount shown is fixed at 1.
        Dialog dialog = new RewardDialog(
                requireContext(), R.style.Dialog, R.drawable.popup_reward,
                String.format(getString(R.string.ad_reward_success), String.valueOf(1)));
        // The reward is granted when the dialog is dismissed, however it is closed, not when the
        // ad callback fires.
        dialog.setOnDismissListener(this::onRewardDialogDismissed);
        dialog.show();
    }

    /**
     * Sets up the RecyclerView for displaying available products or ads.
     *
     * @param recyclerView The RecyclerView to be configured.
     * @param adapter The adapter linking data to the RecyclerView.
     */
    private void setupRecycler(RecyclerView recyclerView, SkuDetailsAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
    }

    private void finishWithResult() {
        // Progress is saved before the activity finishes.
        GameProgress.saveState(requireActivity());
        requireActivity().finish();
    }

    private void resetAdItems() {
        for (AugmentedSkuDetails item : adapter.getItems()) {
            // Only ad items are re-enabled; in-app items keep their canPurchase value. Items with
            // a null type are skipped.
            if (item.getType() != null && item.getType().equals("ADMOB_TYPE")) {
                item.setCanPurchase(true);
            }
        }
        adapter.refresh();
    }

    /**
     * Handles purchase updates.
     * Updates the UI or finalizes the activity based on the purchase state.
     *
     * @param skuDetails List of purchase data for all items.
     */
    private void onPurchasesUpdated(List<AugmentedSkuDetails> skuDetails) {
        DebugConfig config = DebugConfig.getInstance();
        config.init(requireContext());

        // Only the first element is inspected. compareAndSet comes last, so the flag flips only
        // when an owned in-app item is actually seen. Later emissions then cannot unlock or finish
        // a second time.
        if (!skuDetails.isEmpty() && skuDetails.get(0).getType() != null && skuDetails.get(0).getType().equals("inapp")
                && !skuDetails.get(0).isCanPurchase() && purchaseHandled.compareAndSet(false, true)) {
            GameProgress.unlockAll(requireContext());
            finishWithResult();
            return;
        }

        // Add reward ad item to the list if not already present.
        boolean found = false;
        for (AugmentedSkuDetails item : skuDetails) {
            if (item.getType().equals("ADMOB_TYPE")) {
                found = true;
            }
        }

        if (!found) {
            // The ad item can be chosen once the ad is loaded; if it loads later, resetAdItems
            // enables it from the callback given to adHelper.initialize.
            skuDetails.add(new AugmentedSkuDetails(
                    adHelper.isAdLoaded(), "admob", "ADMOB_TYPE",
                    getString(R.string.ad_reward_type_free),
                    getString(R.string.ad_reward_title),
                    String.format(getString(R.string.ad_reward_description), String.valueOf(1)),
                    ""
            ));
        }
        // The submitted list includes the appended ad item.
        adapter.submitList(skuDetails);
    }

    private void onRewardDialogDismissed(DialogInterface dialogInterface) {
        GameProgress.grantReward(requireContext());
        finishWithResult();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("MakePurchaseFragment", "onViewCreated");

        // Initialize RecyclerView and ViewModel.
        RecyclerView recyclerViewInApp = view.findViewById(R.id.inapp_inventory);
        // adapter was created in onCreateView, which runs before onViewCreated.
        setupRecycler(recyclerViewInApp, adapter);
        // This is assigned before anything is observed, because startPurchaseFlow calls
        // makePurchase on it.
        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);

        // Observe purchase updates from BillingViewModel.
        billingViewModel.getSkuDetailsLiveData().observe(getViewLifecycleOwner(), augmentedSkuDetails ->
                onPurchasesUpdated(augmentedSkuDetails));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {

        adHelper = new AdHelper();

        // Ad items show a rewarded ad, other items start a purchase.
        adapter = new SkuDetailsAdapter() {
            @Override
            public void onItemClicked(AugmentedSkuDetails item) {
                if (item.getType().equals("ADMOB_TYPE")) {
                    adHelper.showRewardedAd(requireActivity(), (rewardItem) -> showRewardAd(rewardItem));
                } else {
                    startPurchaseFlow(item);
                }
            }

            private void showRewardAd(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
                showRewardDialog(rewardItem);
            }
        };
        // This is set up after the adapter exists, so resetAdItems never sees a null adapter.
        adHelper.initialize(requireContext(), () -> resetAdItems());

        return inflater.inflate(R.layout.purchase_fragment, container, false);
    }
}
