/*
 * Shares purchase and ad state between screens through observable fields that any holder of this
 * view model can post to or observe.
 */
package com.tellania.vpn_hide_proxy.event

import androidx.databinding.ObservableField
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.lorvinix.common.android.mvvm.vm.BaseViewModel
import com.tellania.vpn_hide_proxy.bean.UserVipBean
import com.tellania.vpn_hide_proxy.bean.UserVipItemBean

class EventViewModel : BaseViewModel() {

    /**
     * ObservableField only notifies on set(), so changing entries inside this map does not alert
     * bound views unless a map is set again.
     */
    var vipBuyMap: ObservableField<HashMap<Int, UserVipItemBean?>> =
        ObservableField(HashMap<Int, UserVipItemBean?>())

    var applovinLoaded = UnPeekLiveData<Boolean>()
    var buyFinished = UnPeekLiveData<Boolean>()
    var promotionLoaded = UnPeekLiveData<Boolean>()

    val userVipData = UnPeekLiveData<UserVipBean>()

    val vipBuy = UnPeekLiveData<Boolean>()

}
