/*
 * Holds the observable page title that `WebActivity.initData` sets for binding.
 */
package com.tellania.vpn_hide_proxy.ui.web

import com.lorvinix.common.android.databind.StringObservableField
import com.lorvinix.common.android.mvvm.vm.BaseViewModel

class WebViewModel : BaseViewModel() {


    var title = StringObservableField()

}
