// Plain stand-in for the billing library's Kotlin extensions (billing-ktx; see BillingClient.java):
// the suspend forms of the product details query and of consuming a purchase.
package com.android.billingclient.api

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK, ""), productDetails(params))

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult {
    val result = consume(params)
    val token = if (result.responseCode == BillingClient.BillingResponseCode.OK) params.purchaseToken else null
    return ConsumeResult(result, token)
}
