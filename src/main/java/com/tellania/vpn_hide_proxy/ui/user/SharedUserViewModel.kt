/*
 * Owns a Play Billing client whose listener receives purchase updates. Each successful purchase is
 * handled in its own coroutine, which consumes it on the IO dispatcher and reports the outcome to
 * the shared event view model. A user cancellation or any other error only shows a toast.
 */
package com.tellania.vpn_hide_proxy.ui.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.consumePurchase
import com.lorvinix.common.android.utils.getString
import com.lorvinix.common.android.utils.toast
import com.tellania.vpn_hide_proxy.App
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.eventViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharedUserViewModel : ViewModel() {

    /**
     * Declared before billingClient because property initialisers run in order, and the builder
     * needs this listener already set.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null
            ) {
                for (purchase in purchases) {
                    viewModelScope.launch {
                        handlePurchase(purchase)
                    }
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                toast(getString(R.string.cancelled_payment))
            } else {
                toast(billingResult.debugMessage)
            }
        }

    var billingClient = BillingClient.newBuilder(App.instance.applicationContext)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()


    suspend fun handlePurchase(purchase: Purchase){
        // Pending and other non-purchased states return without consuming or posting anything.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // consumePurchase is a suspending extension, so running it on IO keeps the consume call
        // off the caller's dispatcher.
        val consumeResult =
            withContext(Dispatchers.IO) {
                billingClient.consumePurchase(consumeParams)
            }
        // Posts true only for an OK consume response. postValue is used because it may be called
        // from any thread.
        eventViewModel.buyFinished.postValue(consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK)
    }




}
