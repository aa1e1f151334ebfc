// Plain stand-in for Google Play's billing client (com.android.billingclient.api): Play's billing
// service is not here (README.md). It answers unpaid: the user owns nothing and a launched
// purchase flow ends as USER_CANCELED. Only a test's own call may change that, through
// testPurchases (what the user owns) and testBuyOnFlow (the next flows buy their product).
// Listeners are called on the main thread. Only the members the app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingClient {
    /** Test hook: the purchases the user owns. Empty unless a test adds one. */
    public static final List<Purchase> testPurchases = new CopyOnWriteArrayList<>();
    /** Test hook: while true, a launched flow buys its product instead of being cancelled. */
    public static volatile boolean testBuyOnFlow = false;

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("a PurchasesUpdatedListener is needed");
            return new BillingClient(listener);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(@NonNull BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    /**
     * Answered whether connected or not: the stand-in has no service to wait for. Its products
     * are all one-time (INAPP) products.
     */
    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params,
                                    @NonNull PurchasesResponseListener responseListener) {
        List<Purchase> owned = ProductType.INAPP.equals(params.getProductType())
                ? new ArrayList<>(testPurchases) : new ArrayList<>();
        main.post(() -> responseListener.onQueryPurchasesResponse(
                new BillingResult(BillingResponseCode.OK, ""), owned));
    }

    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        ProductDetails product = params.getProductDetails();
        main.post(() -> {
            if (testBuyOnFlow && product != null) {
                Purchase purchase = new Purchase(product.getProductId(), UUID.randomUUID().toString(),
                        System.currentTimeMillis(), Purchase.PurchaseState.PURCHASED);
                testPurchases.add(purchase);
                List<Purchase> bought = new ArrayList<>();
                bought.add(purchase);
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), bought);
            } else {
                listener.onPurchasesUpdated(
                        new BillingResult(BillingResponseCode.USER_CANCELED, "no billing service here"), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /** The store listing: each product asked for, under its own id (for queryProductDetails). */
    List<ProductDetails> productDetails(QueryProductDetailsParams params) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            if (!product.getProductId().trim().isEmpty()) {
                details.add(new ProductDetails(product.getProductId(), product.getProductType()));
            }
        }
        return details;
    }

    /** Removes the owned purchase with this token (for consumePurchase). */
    BillingResult consume(ConsumeParams params) {
        for (Purchase purchase : testPurchases) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                testPurchases.remove(purchase);
                return new BillingResult(BillingResponseCode.OK, "");
            }
        }
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "no such purchase");
    }
}
