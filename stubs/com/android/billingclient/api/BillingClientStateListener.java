/* Stand-in for Google Play Billing (com.android.billingclient), which no registry serves: only the members the game calls. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
	void onBillingSetupFinished(BillingResult billingResult);
}
