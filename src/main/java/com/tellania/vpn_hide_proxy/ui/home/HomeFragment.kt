/*
 * Connects the home screen to the background proxy service and turns its state reports into view
 * model flags, with starting allowed only after the daily usage, VIP and ad checks. initData binds
 * the service connection, and its callbacks route every state report through changeState, which
 * updates the timer, connection flag and button status. The state field keeps the last reported
 * state, and the start and stop observers read it to stop a running service first. The
 * interstitial ad is built only after the ad SDK load event, then reloaded after it is hidden,
 * after a failed display, or after a failed load with growing delays.
 */
package com.tellania.vpn_hide_proxy.ui.home

import android.os.RemoteException
import androidx.lifecycle.viewModelScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService.State
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.utils.StartService
import com.lorvinix.common.android.BR
import com.lorvinix.common.android.ui.fragment.BaseFragment
import com.lorvinix.common.android.utils.LogUtils
import com.lorvinix.common.android.utils.SpUtils
import com.lorvinix.common.android.utils.toast
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.databinding.FragmentHomeBinding
import com.tellania.vpn_hide_proxy.eventViewModel
import com.tellania.vpn_hide_proxy.ui.user.SharedUserViewModel
import com.tellania.vpn_hide_proxy.utils.CacheUtil
import com.tellania.vpn_hide_proxy.utils.shareViewModels
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()

        /**
         * Of the button values below, changeState writes only OPEN, WAIT and CLOSE to btnStatus.
         */
        var VPN_CONNECT_STATUS_ING = 0
        var VPN_CONNECT_STATUS_ENABLE = 1
        var VPN_CONNECT_STATUS_DISABLE = 2
        var VPN_BTN_STATUS_OPEN = 0
        var VPN_BTN_STATUS_WAIT = 1
        var VPN_BTN_STATUS_CLOSE = 2
        var VPN_BTN_STATUS_STOPPING = 3
    }

    override fun initVariableId() = BR.homeVm


    /**
     * Last state reported by the service; its canStop is checked before any new start or stop.
     */
    var state = State.Idle

    private val connection = ShadowsocksConnection(true)
    private val sharedUserViewModel: SharedUserViewModel by shareViewModels("vip")
    private lateinit var interstitialAd: MaxInterstitialAd

    override fun initView() {
    }

    override fun initData() {
        ProfileManager.ensureNotEmpty()
        // Shows the disconnected UI until the bound service reports its real state.
        changeState(State.Idle) // reset everything to init state
        connection.connect(requireContext(), object : ShadowsocksConnection.Callback {
            override fun stateChanged(state: State, profileName: String?, msg: String?) =
                    changeState(state)

            override fun onServiceConnected(service: IShadowsocksService) =
                    changeState(try {
                        // The service sends its state as an ordinal index into State.values(); a
                        // RemoteException falls back to Idle.
                        State.values()[service.state]
                    } catch (_: RemoteException) {
                        State.Idle
                    })

            override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
                super.trafficUpdated(profileId, stats)
                mViewModel.updateTraffic(stats.txTotal, stats.txRate, stats.rxTotal, stats.rxRate)
            }

            // Drops the dead binding and binds again with this same callback, so state and traffic
            // updates keep arriving.
            override fun onBinderDied() {
                super.onBinderDied()
                connection.disconnect(requireContext());
                connection.connect(requireContext(), this);
            }
        })
    }

    override fun initObserver() {
        /**广播通知购买vip*/
        eventViewModel.vipBuy.observeSticky(this, { i ->
            mViewModel.promoteAds(false)
        })

        // True stops any running service, then checks in order: if today's free time is used, the
        // ad is shown when loaded, otherwise a time-out toast; else VIP status launches the
        // service; else promoteAds runs. False only stops the service.
        mViewModel.startConnected.observe(this, {
            if (it) {
                if (state.canStop) Core.stopService()
                if (CacheUtil.todayUsed()) {
                    if (::interstitialAd.isInitialized && interstitialAd.isReady) {
                        interstitialAd.showAd()
                    } else {
                        toast(R.string.free_time_out)
                    }
                } else if (CacheUtil.checkVipStatus()) {
                    connect.launch(null)
                } else mViewModel.promoteAds()
            } else {
                if (state.canStop) Core.stopService()
            }
        })

        // Sticky, so the ad and proxy list are still set up when the SDK finished loading before
        // this observer was attached.
        eventViewModel.applovinLoaded.observeSticky(this, {
            createInterstitialAd()
            mViewModel.getProxyList()
        })
        eventViewModel.promotionLoaded.observe(this, {
            mViewModel.promotionCode.set(SpUtils.getString("PROMOTION_CODE", ""))
        })
        // Restarts unconditionally, skipping the usage and VIP checks made for startConnected.
        mViewModel.launchVpn.observe(this, {
            if (state.canStop) Core.stopService()
            connect.launch(null)
        })
    }

    /**
     * Stopping leaves the UI unchanged; any state not matched by name cancels the timer and
     * returns the button to OPEN.
     */
    private fun changeState(state: State) {
        this.state = state
        when (state) {
            State.Connecting -> {
                LogUtils.e("Connecting")
                mViewModel.isConnected.set(false)
                mViewModel.btnStatus.set(VPN_BTN_STATUS_WAIT)
            }
            State.Connected -> {
                LogUtils.e("Connected")
                mViewModel.startServiceWork()
                mViewModel.startConnectTimer()
                mViewModel.isConnected.set(true)
                mViewModel.btnStatus.set(VPN_BTN_STATUS_CLOSE)
            }
            State.Stopping -> {
                LogUtils.e("Stopping")
            }
            else -> {
                mViewModel.cancelTimer()
                mViewModel.isConnected.set(false)
                mViewModel.btnStatus.set(VPN_BTN_STATUS_OPEN)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Traffic is requested every 500 ms while the fragment is started; onStop sets it back to
        // 0.
        connection.bandwidthTimeout = 500
    }

    override fun onStop() {
        connection.bandwidthTimeout = 0
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the connect call in initData so the service binding ends with the fragment.
        connection.disconnect(requireContext())
    }

    override fun onResume() {
        super.onResume()
        mBinding.wifiView.updateWifi(mViewModel.wifiStatus.get())
    }


    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is started; a true result shows the permission-denied toast.
     */
    private val connect =
            registerForActivityResult(StartService()) {
                if (it) toast(R.string.vpn_permission_denied)
            }

    /**
     * Kept as a Double so it can be passed straight to pow for the backoff.
     */
    private var retryAttempt = 0.0

    private fun createInterstitialAd() {
        interstitialAd = MaxInterstitialAd("YOUR_AD_UNIT_ID", requireActivity())
        interstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                retryAttempt = 0.0
                LogUtils.e("onAdLoadedSuccess")
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
                LogUtils.e("onAdDisplayed")
            }

            // Shows the time-out toast once the ad closes and preloads the next ad.
            override fun onAdHidden(maxAd: MaxAd) {
                LogUtils.e("onAdHidden")
                toast(R.string.free_time_out)
                interstitialAd.loadAd()
            }

            override fun onAdClicked(maxAd: MaxAd) {
                LogUtils.e("onAdClicked")
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                LogUtils.e(error.code.toString() + "===" + error.message)
                // Example: the first failure waits 2^1 = 2 s, the third 2^3 = 8 s, and the sixth
                // and later ones 2^6 = 64 s; a successful load resets the count to 0.
                retryAttempt++
                // exponential backoff, capped at 2^6 seconds
                val delayMillis = TimeUnit.SECONDS.toMillis(
                        2.0.pow(6.0.coerceAtMost(retryAttempt)).toLong()
                )
                // The retry runs in the view model's scope, so a pending reload is cancelled when
                // that view model is cleared.
                mViewModel.viewModelScope.launch {
                    delay(delayMillis)
                    interstitialAd.loadAd()
                }
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                LogUtils.e(error.code.toString() + "===" + error.message)
                interstitialAd.loadAd()
            }
        })
        // First load; later loads come only from the listener callbacks above.
        interstitialAd.loadAd()
    }
}
