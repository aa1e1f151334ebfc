/*
 * Holds one app-wide observable flag, appLogin, that screens can watch or post to.
 */
package com.tellania.vpn_hide_proxy.event

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.lorvinix.common.android.mvvm.vm.BaseViewModel

class AppViewModel : BaseViewModel() {

    var appLogin: UnPeekLiveData<Boolean> = UnPeekLiveData<Boolean>()


}
