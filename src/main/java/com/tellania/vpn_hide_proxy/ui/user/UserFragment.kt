/*
 * Shows a two-tab user screen whose tabs drive a ViewPager of UserVipFragment pages, and runs
 * Google Play in-app purchases for the selected page. A purchaseClick from the view model connects
 * the shared billing client, looks up the product mapped to the current page index, and launches
 * the billing flow. On each resume the fragment queries existing in-app purchases; a purchased
 * item refreshes user info, sets a preference flag and posts vipBuy. It then reads the advertising
 * ID off the main thread and reports the purchase through checkRestData. Login and buyFinished
 * events also reload user info.
 */
package com.tellania.vpn_hide_proxy.ui.user

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.material.tabs.TabLayout
import com.lorvinix.common.android.BR
import com.lorvinix.common.android.ui.fragment.BaseFragment
import com.lorvinix.common.android.utils.DateUtils
import com.lorvinix.common.android.utils.LogUtils
import com.lorvinix.common.android.utils.SpUtils
import com.lorvinix.common.android.utils.toast
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.appViewModel
import com.tellania.vpn_hide_proxy.config.TenJinConfig
import com.tellania.vpn_hide_proxy.data.RestPostBean
import com.tellania.vpn_hide_proxy.databinding.FragmentUserBinding
import com.tellania.vpn_hide_proxy.eventViewModel
import com.tellania.vpn_hide_proxy.ui.vip.UserVipFragment
import com.tellania.vpn_hide_proxy.utils.shareViewModels
import com.tellania.vpn_hide_proxy.widget.LottieLoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class UserFragment : BaseFragment<UserViewModel, FragmentUserBinding>() {
    /**
     * The billingClient held here is the one instance this fragment connects, queries and launches
     * purchases on, in both initObserver and onResume.
     */
    val sharedUserViewModel: SharedUserViewModel by shareViewModels("vip")

    companion object {
        @JvmStatic
        fun newInstance() = UserFragment()
    }

    /**
     * Created in initView, so initView must run before the dismissDialog observer in initObserver
     * fires.
     */
    private lateinit var loadingDialog: LottieLoadingDialog

    override fun initView() {
        loadingDialog = LottieLoadingDialog(requireContext())
        // Title order sets the page indices: 0 is trial and 1 is membership, the same order as the
        // adapter's newInstance(0) and newInstance(1).
        val titleList = arrayListOf(getString(R.string.trial), getString(R.string.membership))

        // The list that map returns is discarded; it is used only to append one tab per title, in
        // order.
        titleList.map {
            mBinding.tabLayout.newTab().apply {
                text = it
                mBinding.tabLayout.addTab(this)
            }

        }

        mBinding.userVp.adapter = UserVipPagerAdapter(childFragmentManager)
        mBinding.userVp.initIndexList(titleList.size)
        mBinding.userVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Moves the tab indicator along with the swipe; the final true also updates which
                // tab text shows as selected.
                mBinding.tabLayout.setScrollPosition(position, positionOffset, true)
            }

            override fun onPageSelected(position: Int) {
                // Each newly selected page has its own height, so the pager is resized whenever
                // the page changes.
                mBinding.userVp.updateHeight(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val index = it.position
                    // Selecting a tab changes the pager page, which in turn fires onPageSelected
                    // and resizes the pager.
                    mBinding.userVp.currentItem = index
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        //由于初始height是xml布局中的height，需要获取第一页viewPager的尺寸
        mBinding.userVp.updateHeight(0)
    }

    /**
     * Binding variable id under which the base fragment exposes the view model to the layout.
     */
    override fun initVariableId(): Int {
        return BR.userVM
    }

    override fun initData() {

    }

    override fun initObserver() {
        // Every appLogin emission reloads user info.
        appViewModel.appLogin.observe(this) {
            mViewModel.getUserInfo()
        }

        mViewModel.purchaseClick.observe(this) {

            // vipBuyMap is keyed by page index, so on page 1 the membership item is chosen. If the
            // map or the entry is missing, vipItem is null and productId.toString() below yields
            // the text "null" as the product id.
            val map = eventViewModel.vipBuyMap.get()
            val vipItem = map?.get(mBinding.userVp.currentItem)
            // A new connection is started on each click, and the purchase steps run only inside
            // its setup callback.
            sharedUserViewModel.billingClient.startConnection(object :
                BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready.
                        LogUtils.e("bill")
                        // Runs in the view model's scope, so the query and launch are cancelled if
                        // that view model is cleared.
                        mViewModel.viewModelScope.launch {
                            val productList = ArrayList<QueryProductDetailsParams.Product>()
                            productList.add(
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(vipItem?.productId.toString())
                                    .setProductType(BillingClient.ProductType.INAPP).build()
                            )
                            LogUtils.e("bill:${vipItem?.productId}")
                            val params = QueryProductDetailsParams.newBuilder()
                            params.setProductList(productList)
                            // queryProductDetails is the suspending billing-ktx extension; it is
                            // awaited on the IO dispatcher.
                            val productDetailsResult = withContext(Dispatchers.IO) {
                                sharedUserViewModel.billingClient.queryProductDetails(params.build())
                            }
                            LogUtils.e("bill:${productDetailsResult}")
                            // A null or empty details list means nothing can be bought, so a toast
                            // is shown and the flow stops here.
                            if (productDetailsResult.productDetailsList.isNullOrEmpty()) {
                                LogUtils.e("bill")
                                toast(R.string.connection_test_fail)
                                return@launch
                            }
                            LogUtils.e("bill")
                            // Only the first returned ProductDetails is used; the list is known to
                            // be non-empty at this point.
                            val productDetailsParamsList = listOf(
                                productDetailsResult.productDetailsList?.let {
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(
                                            it[0]
                                        )
                                        .setOfferToken("")
                                        .build()
                                }
                            )

                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build()
                            LogUtils.e("bill")
                            // Opens Play's purchase screen over this activity; the purchase query
                            // in onResume runs again when the fragment resumes.
                            sharedUserViewModel.billingClient.launchBillingFlow(
                                requireActivity(), billingFlowParams
                            )
                        }


                    } else {
                        // A failed setup is only logged, and the user gets no message.
                        LogUtils.e(billingResult.responseCode)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // A lost connection only shows a toast; the connection is not retried here.
                    toast("connectFailed")
                }
            })
        }

        // A true value refreshes user info and records a purchase_finished event, while false is
        // ignored.
        eventViewModel.buyFinished.observe(this) {
            if (it) {
                mViewModel.getUserInfo()
                TenJinConfig.INSTANCE.eventWithName("purchase_finished")
            }
        }

        mViewModel.run {
            // The sticky flag picks the dialog type: true shows the success animation and false
            // shows the failure one.
            loadingChange.dismissDialog.observeSticky(this@UserFragment) { loading ->
                loadingDialog.showFirst(
                    if (loading) LottieLoadingDialog.LLD_TYPE_SUCCESS
                    else LottieLoadingDialog.LLD_TYPE_FAIL, 0, isMainLoading = true
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This event is sent on every resume, not only after a purchase button press.
        TenJinConfig.INSTANCE.eventWithName("purchase_clicked")
        val purchasesParams =
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)

        // Nothing happens when the purchase list is empty; the response code is examined only when
        // at least one purchase came back.
        sharedUserViewModel.billingClient.queryPurchasesAsync(
            purchasesParams.build()
        ) { billingResult, purchases ->
            if (purchases.isNotEmpty()) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Keeps fully PURCHASED items, so pending purchases do not grant anything
                    // here.
                    val purchasedList = purchases.filter {
                        it.purchaseState == Purchase.PurchaseState.PURCHASED
                    }
                    if (purchasedList.isNotEmpty()) {
                        // Passes true to the view model's getUserInfo and stores SKIP_CHECK as
                        // true in shared preferences.
                        mViewModel.getUserInfo(true)
                        SpUtils.putBoolean("SKIP_CHECK",true)
                        LogUtils.e(purchasedList)
                        // Only the first purchase's first product id is reported, together with
                        // its purchaseTime in epoch milliseconds.
                        if(purchasedList[0].products.isNotEmpty()){
                            LogUtils.e(purchasedList[0].products[0])
                            getGoogleId(purchasedList[0].products[0], purchasedList[0].purchaseTime)
                        }

                        // Because the query returns purchases still owned, this post and toast
                        // repeat on every resume while such a purchase remains.
                        eventViewModel.vipBuy.postValue(true)
                        toast(R.string.pay_success)
                    }
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // Handle an error caused by a user cancelling the purchase flow.
                    toast(getString(R.string.cancelled_payment))
                } else {
                    toast(billingResult.debugMessage)
                }
            }
        }
    }

    /**
     * Reports a purchase to the view model together with the device advertising ID.
     */
    private fun getGoogleId(productId: String, purchaseTime: Long) {
        // getAdvertisingIdInfo blocks and must not run on the main thread, so this uses its own IO
        // coroutine scope.
        CoroutineScope(Dispatchers.IO).launch {
            var info: AdvertisingIdClient.Info? = null
            try {
                info = AdvertisingIdClient.getAdvertisingIdInfo(requireContext())
            } catch (e: IOException) {
                // Unrecoverable error connecting to Google Play services (e.g.,
                // the old version of the service doesn't support getting AdvertisingId).
                LogUtils.e("getGAID", "IOException")
            } catch (e: GooglePlayServicesNotAvailableException) {
                // Google Play services is not available entirely.
                LogUtils.e("getGAID", "GooglePlayServicesNotAvailableException")
            } catch (e: Exception) {
                // Any other failure is logged too, and info stays null, so no report is sent.
                LogUtils.e("getGAID", "Exception:$e")
            }
            info?.apply {
                // A null advertising ID inside the info falls back to an empty string.
                val adId = info?.id ?: ""
                LogUtils.e(
                    "install_date: ${
                        DateUtils.getDateFormatString(
                            purchaseTime, "yyyy-MM-dd"
                        )
                    }"
                )
                // purchaseTime is formatted as a yyyy-MM-dd string, and that same string fills
                // both date fields; "true" and the product id fill the others.
                mViewModel.checkRestData(
                    RestPostBean(
                        adId,
                        DateUtils.getDateFormatString(purchaseTime, "yyyy-MM-dd"),
                        "true",
                        productId,
                        DateUtils.getDateFormatString(purchaseTime, "yyyy-MM-dd")
                    )
                )

                LogUtils.e("getGAID", "gaid:${adId}")
            }


        }
    }

    /**
     * Only delegates to the base implementation.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Supplies the two pager pages from a fixed list.
     */
    class UserVipPagerAdapter(
        fm: FragmentManager
    ) : FragmentStatePagerAdapter(fm) {
        /**
         * Both page fragments are created once, along with the adapter, and getItem hands back
         * these same instances.
         */
        private val list =
            arrayListOf<Fragment>(
                UserVipFragment.newInstance(0),
                UserVipFragment.newInstance(1)
            )

        override fun getCount(): Int {
            return list.size
        }

        /**
         * Valid positions are 0 and 1, matching getCount; any other index throws from the list
         * lookup.
         */
        override fun getItem(position: Int): Fragment {
            return list[position]
        }
    }
}
