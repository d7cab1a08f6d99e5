package garsavel.brain;

import com.google.android.gms.ads.o;

import garsavel.brain.game.GameProgress;

public class MyApplication extends d.o.b {

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any activity is created, so every screen can query GameProgress.
		GameProgress.init(this);
		o.a(this, status -> {
			});
	}
}
