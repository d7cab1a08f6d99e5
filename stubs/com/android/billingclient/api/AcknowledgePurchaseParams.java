/* Stand-in for Google Play Billing (com.android.billingclient), which no registry serves: only the members the game calls. */
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		public Builder setPurchaseToken(String purchaseToken) {
			return this;
		}

		public AcknowledgePurchaseParams build() {
			return new AcknowledgePurchaseParams();
		}
	}
}
