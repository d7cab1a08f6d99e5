/*
 * Sets up the shared game progress state and starts the mobile ads SDK once, when the app process
 * starts.
 */
package garsavel.brain;

import com.google.android.gms.ads.MobileAds;

import garsavel.brain.game.GameProgress;

public class MyApplication extends androidx.multidex.MultiDexApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		GameProgress.init(this);
		MobileAds.initialize(this, status -> {
			});
	}
}
