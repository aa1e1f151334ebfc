/*
 * Exposes debug actions as bindable commands: each one builds a request body, calls apiService
 * through BaseViewModel's request helper, and sends the success or error result to outputString, a
 * toast or the log. outputString is the only state the commands share, so each response that sets
 * it replaces the previous text. The commands are independent and need no call order.
 */
package com.tellania.vpn_hide_proxy.ui.options

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorvinix.common.android.databind.StringObservableField
import com.lorvinix.common.android.databind.command.BindingAction
import com.lorvinix.common.android.databind.command.BindingCommand
import com.lorvinix.common.android.mvvm.vm.BaseViewModel
import com.lorvinix.common.android.mvvm.vm.request
import com.lorvinix.common.android.utils.DeviceUtils
import com.lorvinix.common.android.utils.LogUtils
import com.lorvinix.common.android.utils.toast
import com.lorvinix.common.android.vpn.config.KeyConfig
import com.tellania.vpn_hide_proxy.bean.ProxyListBean
import com.tellania.vpn_hide_proxy.bean.UserTokenBean
import com.tellania.vpn_hide_proxy.data.LoginInfo
import com.tellania.vpn_hide_proxy.data.PackageInfo
import com.tellania.vpn_hide_proxy.network.apiService
import org.json.JSONObject

class OptionsViewModel : BaseViewModel() {

    var outputString = StringObservableField()

    // 获取ip
    var getIpCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            request(
                { apiService.getIp(JsonObject().toString()) },
                { outputString.set(it) },
                { toast("failed${it.errCode}"); outputString.set(it.message) }
            )
        }
    })

    // 获取packageList
    var getPackagesCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            var info = PackageInfo(KeyConfig.deviceAndroid)
            request(
                { apiService.getPackages(info) },
                { toast("success"); outputString.set(it); LogUtils.e(it) },
                { toast("failed${it.errCode}"); outputString.set(it.message) }
            )
        }
    })

    // 获取代理列表
    var getProxyListCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            request(
                { apiService.getProxyList(JSONObject().toString()) },
                {
                    val proxyBean = Gson().fromJson(it, ProxyListBean::class.java)
                    if (proxyBean.servers.isNotEmpty()) {
                        var str = proxyBean.servers[0].replace(oldValue = "ss://", "")
                        val decodedBytes = Base64.decode(str, Base64.DEFAULT)
                        var result = decodedBytes.decodeToString()
                        // The character class splits on ':', '|' or '@', so a decoded text such as
                        // method:password@host:port yields four parts, each logged on its own.
                        val res = result.split(Regex("[:|@]"))
                        res.forEach { LogUtils.e("$it") }
                        // Outside the forEach lambda, it again refers to the raw response, so the
                        // output shows the raw text followed by the decoded text.
                        outputString.set("$it,decode: $result")
                    }
                    // With an empty server list, this log is the only effect, and outputString
                    // keeps its earlier value.
                    LogUtils.e(it)
                },
                { toast("failed${it.errCode}"); outputString.set(it.message) }
            )
        }
    })

    //登录
    var loginCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            // Missing device fields fall back to empty strings, so LoginInfo always gets non-null
            // text for them.
            var loginInfo = LoginInfo(
                "3.0.1",
                DeviceUtils.device ?: "",
                DeviceUtils.product ?: "",
                DeviceUtils.cpuAbi ?: "",
                DeviceUtils.myUUID,
                DeviceUtils.model ?: "",
                "android",
                DeviceUtils.systemVersion,
                DeviceUtils.UDID
            )
            request(
                { apiService.login(loginInfo) },
                {
                    // The parsed token is only written to the log and is not stored anywhere.
                    val token = Gson().fromJson(it, UserTokenBean::class.java);
                    LogUtils.e("loginSuccess: ${it} ,token: ${token.token}")
                },
                { LogUtils.e("loginFailed") }
            )
        }
    })

    // 输出设备id
    var removeUidCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            // Only logs DeviceUtils.UDID and changes no state.
            LogUtils.e(DeviceUtils.UDID)
        }
    })
}
