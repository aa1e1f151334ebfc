/*
 * Opens the "/main" route with string index "0", then calls finish.
 */
package com.tellania.vpn_hide_proxy.ui.splash

import com.lorvinix.common.android.mvvm.vm.BaseViewModel
import com.therouter.TheRouter

class SplashViewModel : BaseViewModel() {

    fun goToNext() {
        TheRouter.build("/main").withString("index","0").navigation()
        finish()
    }
}
