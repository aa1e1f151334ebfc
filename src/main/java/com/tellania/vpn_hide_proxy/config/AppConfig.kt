/*
 * Starts the app's third-party SDKs. The shared Tenjin instance from TenJinConfig is set to the
 * Google Play store and connected. Ad setup runs in two stages: mobile ads initialise first, and
 * their completion callback logs each adapter's state, then configures and initialises AppLovin.
 * Only when AppLovin finishes is eventViewModel.applovinLoaded set to true.
 */
package com.tellania.vpn_hide_proxy.config

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.lorvinix.common.android.utils.DeviceUtils
import com.lorvinix.common.android.utils.LogUtils
import com.tellania.vpn_hide_proxy.eventViewModel
import com.tenjin.android.TenjinSDK

object AppConfig {

    fun initTenJin() {
        TenJinConfig.INSTANCE.apply {
            this.setAppStore(TenjinSDK.AppStoreType.googleplay)
            this.connect()
        }
    }

    fun initApplovin(context: Context) {
        // AppLovin is initialized only after the mobile ads adapters report their status
        MobileAds.initialize(context) {
            LogUtils.e(it.adapterStatusMap)
            it.adapterStatusMap.forEach {
                LogUtils.e("key: ${it.key}")
                LogUtils.e("value: ${it.value.description}")
                LogUtils.e("value: ${it.value.initializationState}")
                LogUtils.e("value: ${it.value.latency}")
            }
            AppLovinPrivacySettings.setHasUserConsent(true, context)
            val applovinSDK = AppLovinSdk.getInstance(context)
            applovinSDK.setMediationProvider("max")
            applovinSDK.userIdentifier = DeviceUtils.UDID
            // postValue lets this completion signal reach observers on the main thread.
            applovinSDK.initializeSdk {
                eventViewModel.applovinLoaded.postValue(true)
            }
        }
    }
}
