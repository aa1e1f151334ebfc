// Plain stand-in for the billing library's QueryProductDetailsParams (see BillingClient): the
// products to look up.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    public static final class Product {
        private final String productId;
        private final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @NonNull
        public String getProductId() {
            return productId;
        }

        @NonNull
        public String getProductType() {
            return productType;
        }

        public static final class Builder {
            private String productId = "";
            private String productType = BillingClient.ProductType.INAPP;

            public Builder setProductId(@NonNull String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(@NonNull String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * The billing library throws here when the id or type is unset, but this stub falls
             * back to an empty id and INAPP.
             */
            public Product build() {
                return new Product(productId, productType);
            }
        }
    }

    public static final class Builder {
        private final List<Product> productList = new ArrayList<>();

        public Builder setProductList(@NonNull List<Product> productList) {
            this.productList.clear();
            this.productList.addAll(productList);
            return this;
        }

        /**
         * The library also rejects an empty product list, but this stub does not.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(new ArrayList<>(productList));
        }
    }

    private final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    public List<Product> getProductList() {
        return productList;
    }
}
