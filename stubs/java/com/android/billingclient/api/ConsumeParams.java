// Plain stand-in for the billing library's ConsumeParams (see BillingClient): the purchase to use
// up.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class ConsumeParams {
    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            if (purchaseToken == null) throw new IllegalArgumentException("a purchase token is needed");
            return new ConsumeParams(purchaseToken);
        }
    }

    private final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }
}
