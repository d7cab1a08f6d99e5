/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: only the members the game calls. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** The ad loads at once and, when shown, earns its reward at once. */
public class RewardedAd {
	public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
		loadCallback.onAdLoaded(new RewardedAd());
	}

	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		listener.onUserEarnedReward(new RewardItem() {
		});
	}
}
