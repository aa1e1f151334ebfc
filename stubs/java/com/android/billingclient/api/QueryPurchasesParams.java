// Plain stand-in for the billing library's QueryPurchasesParams (see BillingClient): the type of
// the purchases asked for.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class QueryPurchasesParams {
    public static final class Builder {
        /**
         * The library's build() throws when no type is set, but this stub assumes INAPP.
         */
        private String productType = BillingClient.ProductType.INAPP;

        public Builder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }

    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    public String getProductType() {
        return productType;
    }
}
