// Plain stand-in for the billing library's ProductDetails (see BillingClient): a product of the
// store listing, known by its id and type.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(@NonNull String productId, @NonNull String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    @NonNull
    public String getProductId() {
        return productId;
    }

    @NonNull
    public String getProductType() {
        return productType;
    }

    @NonNull
    @Override
    public String toString() {
        return "ProductDetails(" + productId + ", " + productType + ")";
    }
}
