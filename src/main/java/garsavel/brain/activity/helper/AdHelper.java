package garsavel.brain.activity.helper;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Loads one rewarded ad and shows it on request.
 */
public class AdHelper {
	/** The Mobile Ads sample unit for rewarded ads. */
	private static final String REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

	private RewardedAd rewardedAd;

	/** Loads the ad; onReady runs once it can be shown. */
	public void initialize(Context context, Runnable onReady) {
		RewardedAd.load(context, REWARDED_AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
			@Override
			public void onAdLoaded(RewardedAd ad) {
				rewardedAd = ad;
				onReady.run();
			}
		});
	}

	public boolean isAdLoaded() {
		return rewardedAd != null;
	}

	/** Shows the loaded ad once; the listener gets the reward. */
	public void showRewardedAd(Activity activity, OnUserEarnedRewardListener listener) {
		if (rewardedAd != null) {
			RewardedAd ad = rewardedAd;
			rewardedAd = null;
			ad.show(activity, listener);
		}
	}
}
