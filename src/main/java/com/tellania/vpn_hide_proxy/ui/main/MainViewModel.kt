/*
 * Runs the main screen's startup work: on creation it logs in and fetches a remote JSON config,
 * both through the base class's request helpers. The login stores a token, then makes sure an
 * advertising ID is stored. The config fetch stores feedback, promotion and share values and may
 * flag an app update. Results reach observers through updateApp and the shared promotionLoaded and
 * appLogin signals.
 */
package com.tellania.vpn_hide_proxy.ui.main

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.gson.Gson
import com.lorvinix.common.android.mvvm.vm.BaseViewModel
import com.lorvinix.common.android.mvvm.vm.request
import com.lorvinix.common.android.mvvm.vm.requestNoCheck
import com.lorvinix.common.android.utils.DeviceUtils
import com.lorvinix.common.android.utils.LogUtils
import com.lorvinix.common.android.utils.SpUtils
import com.lorvinix.common.android.vpn.config.KeyConfig
import com.tellania.vpn_hide_proxy.App
import com.tellania.vpn_hide_proxy.appViewModel
import com.tellania.vpn_hide_proxy.eventViewModel
import com.tellania.vpn_hide_proxy.bean.UserTokenBean
import com.tellania.vpn_hide_proxy.data.LoginInfo
import com.tellania.vpn_hide_proxy.network.apiService
import com.tellania.vpn_hide_proxy.network.jsonService
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {
    /**
     * Only ever posted true, when versionChecking is on and the server's version is higher;
     * nothing here sets it back to false.
     */
    var updateApp: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Both calls run in the constructor, so each new instance logs in and refetches the config
     * again.
     */
    init {
        login()
        getConfig()
    }

    private fun getConfig() {
        requestNoCheck({
            jsonService.getConfigJson()
        }, {
            LogUtils.e("json: $it")
            SpUtils.put("FEEDBACK_EMAIL", it.feedback_email)
            SpUtils.put("PROMOTION_CODE", it.promotion_code)
            SpUtils.put("SHARE_URL", it.share_url)
            // Posted after the three values are saved, so observers that read them from SpUtils
            // find them already stored.
            eventViewModel.promotionLoaded.postValue(true)
            if (it.versionChecking) {
                // A missing or non-numeric versionCode becomes 0, which never exceeds the client's
                // version, so no update is requested.
                val serVersion = it.versionCode.toIntOrNull() ?: 0
                if (serVersion > KeyConfig.ClientVersion) {
                    updateApp.postValue(true)
                }
            }
        }, {
        })
    }

    private fun login() {
        // Null device fields are sent as empty strings; the version and platform values are fixed
        // literals.
        val loginInfo = LoginInfo(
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
        request({
            apiService.login(loginInfo)
        }, {
            // The login result is parsed as JSON into UserTokenBean here.
            val bean = Gson().fromJson(it, UserTokenBean::class.java)
            SpUtils.put("TOKEN", bean.token)
            // Runs after the token is stored, so the appLogin signal this posts follows a saved
            // token.
            getGAID()
        }, {
        })
    }

    private fun getGAID() {
        val gaid = SpUtils.getString("GAID", "")
        // A stored ID skips the lookup; on both paths appLogin is posted true exactly once.
        if (gaid.isNullOrEmpty()) {
            // The lookup runs on the IO dispatcher, which is why postValue is used below.
            CoroutineScope(Dispatchers.IO).launch {
                var adInfo: AdvertisingIdClient.Info? = null
                try {
                    adInfo =
                        AdvertisingIdClient.getAdvertisingIdInfo(App.instance.applicationContext)
                } catch (e: IOException) {
                    LogUtils.e("getGAID", "IOException")
                } catch (e: GooglePlayServicesNotAvailableException) {
                    LogUtils.e("getGAID", "GooglePlayServicesNotAvailableException")
                } catch (e: Exception) {
                    LogUtils.e("getGAID", "Exception:$e")
                }
                // After any caught failure adInfo stays null and nothing is saved, so the next
                // login tries again; a null id is saved as "", which also leads to a new lookup.
                if (adInfo != null) {
                    val adId = adInfo.id ?: ""
                    LogUtils.e("getGAID", "gaid:$adId")
                    SpUtils.put("GAID", adId)
                }
                appViewModel.appLogin.postValue(true)
            }
        } else {
            appViewModel.appLogin.postValue(true)
        }
    }

}
