// Plain stand-in for the billing library's PurchasesResponseListener (see BillingClient): gets the
// purchases the user owns.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases);
}
