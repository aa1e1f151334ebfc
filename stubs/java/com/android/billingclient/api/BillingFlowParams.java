// Plain stand-in for the billing library's BillingFlowParams (see BillingClient): the product a
// purchase flow is for.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class BillingFlowParams {
    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;

            public Builder setProductDetails(@NonNull ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /** Offers are for subscriptions; one-time products have none. */
            public Builder setOfferToken(@NonNull String offerToken) {
                // The token is dropped here, while the library keeps it in the params for a
                // subscription's purchase flow.
                return this;
            }

            public ProductDetailsParams build() {
                if (productDetails == null) throw new IllegalArgumentException("ProductDetails is needed");
                return new ProductDetailsParams(productDetails);
            }
        }
    }

    public static final class Builder {
        private ProductDetails productDetails;

        /** The stand-in sells one product a flow: the list's first. */
        public Builder setProductDetailsParamsList(@NonNull List<ProductDetailsParams> list) {
            productDetails = list.isEmpty() || list.get(0) == null ? null : list.get(0).productDetails;
            return this;
        }

        public BillingFlowParams build() {
            if (productDetails == null) throw new IllegalArgumentException("a product is needed");
            return new BillingFlowParams(productDetails);
        }
    }

    private final ProductDetails productDetails;

    private BillingFlowParams(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Nullable
    ProductDetails getProductDetails() {
        return productDetails;
    }
}
