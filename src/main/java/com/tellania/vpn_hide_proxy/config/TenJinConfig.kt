/*
 * Holds one lazily created Tenjin SDK instance, built from the application context with the device
 * UDID as customer user id.
 */
package com.tellania.vpn_hide_proxy.config

import com.lorvinix.common.android.utils.DeviceUtils
import com.tellania.vpn_hide_proxy.App
import com.tenjin.android.TenjinSDK

class TenJinConfig {

    companion object {

        val TEN_JIN_API_KEY = "YOUR_TENJIN_API_KEY"

        /**
         * Synchronized lazy creation makes concurrent first accesses share one instance.
         */
        val INSTANCE: TenjinSDK by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TenjinSDK.getInstance(App.instance.applicationContext, TEN_JIN_API_KEY).apply {
                this.setCustomerUserId(DeviceUtils.UDID)
            }
        }

    }

}
