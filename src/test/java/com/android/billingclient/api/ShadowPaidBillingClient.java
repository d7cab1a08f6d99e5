/*
 * Lives in the billing library's package so it can reach the client's listener and the params' SKU
 * details. A test sets the static paid flag. launchBillingFlow then either runs the real method or
 * calls onPurchasesUpdated synchronously with a purchase of the requested product.
 */
package com.android.billingclient.api;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;

import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Test only: once paid is set, a purchase flow ends paid, the product bought and not yet acknowledged. */
@Implements(BillingClient.class)
public class ShadowPaidBillingClient {
	/**
	 * Static, so it applies to every client and stays set across tests until a test resets it.
	 */
	public static boolean paid;

	@RealObject
	private BillingClient client;

	@Implementation
	protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) throws Exception {
		if (!paid) {
			// Direct calls the real launchBillingFlow and bypasses this shadow.
			return reflector(Unpaid.class, client).launchBillingFlow(activity, params);
		}
		String json = "{\"productId\":\"" + params.skuDetails.getSku() + "\",\"purchaseToken\":\"token\",\"purchaseState\":1}";
		// The purchase reaches the listener on the calling thread before launchBillingFlow
		// returns. A test can therefore check its effect right after the call.
		client.listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
				Collections.singletonList(new Purchase(json, "signature")));
		return new BillingResult(BillingClient.BillingResponseCode.OK);
	}

	@ForType(BillingClient.class)
	interface Unpaid {
		@Direct
		BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);
	}
}
