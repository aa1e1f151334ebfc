/*
 * Splash screen with no setup or observers of its own: view initialisation immediately hands
 * control to the view model to move on.
 */
package com.tellania.vpn_hide_proxy.ui.splash

import com.lorvinix.common.android.BR
import com.lorvinix.common.android.ui.activity.BaseActivity
import com.tellania.vpn_hide_proxy.databinding.ActivitySplashBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {
    override fun initVariableId(): Int = BR.splashVm

    override fun initView() {
        mViewModel.goToNext()
    }

    override fun createObserver() {

    }

    override fun initData() {

    }
}
