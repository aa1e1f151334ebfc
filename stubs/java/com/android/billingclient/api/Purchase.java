// Plain stand-in for the billing library's Purchase (see BillingClient): one product bought.
// Only a test makes one (BillingClient.testPurchases, testBuyOnFlow).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String productId;
    private final String purchaseToken;
    private final long purchaseTime;
    private final int purchaseState;

    /**
     * Unlike the billing library, whose public constructor takes the purchase's JSON and
     * signature, this stub builds a purchase straight from its fields.
     */
    public Purchase(@NonNull String productId, @NonNull String purchaseToken, long purchaseTime,
                    int purchaseState) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
    }

    @NonNull
    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    @NonNull
    @Override
    public String toString() {
        return "Purchase(" + productId + ", " + purchaseToken + ", " + purchaseTime + ", " + purchaseState + ")";
    }
}
