package com.tellania.vpn_hide_proxy.ui.home

import android.text.format.Formatter
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorvinix.common.android.databind.BooleanObservableField
import com.lorvinix.common.android.databind.IntObservableField
import com.lorvinix.common.android.databind.LongObservableField
import com.lorvinix.common.android.databind.StringObservableField
import com.lorvinix.common.android.databind.command.BindingAction
import com.lorvinix.common.android.databind.command.BindingCommand
import com.lorvinix.common.android.mvvm.vm.BaseViewModel
import com.lorvinix.common.android.mvvm.vm.request
import com.lorvinix.common.android.mvvm.vm.requestNoCheck
import com.lorvinix.common.android.utils.DateUtils
import com.lorvinix.common.android.utils.SpUtils
import com.tellania.vpn_hide_proxy.App
import com.tellania.vpn_hide_proxy.bean.ProxyListBean
import com.tellania.vpn_hide_proxy.network.apiService
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment.Companion.VPN_BTN_STATUS_CLOSE
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment.Companion.VPN_BTN_STATUS_OPEN
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment.Companion.VPN_BTN_STATUS_WAIT
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment.Companion.VPN_CONNECT_STATUS_DISABLE
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment.Companion.VPN_CONNECT_STATUS_ENABLE
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment.Companion.VPN_CONNECT_STATUS_ING
import com.tellania.vpn_hide_proxy.utils.CacheUtil
import com.tellania.vpn_hide_proxy.work.EnsureServiceWork
import java.util.concurrent.TimeUnit
import kotlin.time.toDuration
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class HomeViewModel : BaseViewModel() {

    /**
     * Handle of the timer coroutine. It is replaced on each startConnectTimer call and never
     * cleared after cancel, so a non-null value only means a timer was started at some point.
     */
    private var job: Job? = null

    //vpn状态
    var btnStatus = IntObservableField(VPN_BTN_STATUS_OPEN)
    
    //计时器
    private var countTime = LongObservableField(0L)
    /**
     * Written once per second from the timer loop on the IO dispatcher.
     */
    var countTimeText = StringObservableField()

    var promotionCode = StringObservableField()

    //开始连接
    var startConnected = MutableLiveData<Boolean>()

    //开启vpn
    var launchVpn=MutableLiveData<Boolean>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Only success or failure of this call matters: success sets wifiStatus to enabled,
        // failure to disabled, and the response body is ignored.
        getIp()
        promotionCode.set(SpUtils.getString("PROMOTION_CODE",""))
    }

    //开始计时器
    fun startConnectTimer() {
        // Resetting the count and cancelling the old job before launching keeps two loops from
        // incrementing the same counter.
        countTime.set(0L)
        job?.cancel()
        job = getJob()
    }

    private fun getJob(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Runs until the job is cancelled, and delay is where cancellation takes effect. For
            // example, after 90 ticks countTime is 90 and getGapTime receives 90000 ms.
            while (true) {
                countTime.set(countTime.get() + 1)
                countTimeText.set(DateUtils.getGapTime(countTime.get() * 1000))
                delay(1.toDuration(DurationUnit.SECONDS))
            }
        }
    }

    private fun getIp() {
        requestNoCheck({
            apiService.getIp(JsonObject().toString())
        }, {
            wifiStatus.set(VPN_CONNECT_STATUS_ENABLE)
        }, {
            wifiStatus.set(VPN_CONNECT_STATUS_DISABLE)
        })
    }

    fun getProxyList(needLaunch:Boolean=false){
        request({
            apiService.getProxyList(JSONObject().toString())
        }, {
            val proxyListBean = Gson().fromJson<ProxyListBean>(it, ProxyListBean::class.java)
            //设置节点信息
            if (proxyListBean.servers.isNotEmpty()){
                val server = proxyListBean.servers[0].replace("ss://","")

                val decode = Base64.decode(server, Base64.DEFAULT).decodeToString()

                val allProfiles = ProfileManager.getAllProfiles()
                var split = decode.split(Regex("[:|@]"))
                if (split.size>=4){
                    // Reusing the first stored profile's id makes this an overwrite of that
                    // profile rather than an added one.
                    if ((allProfiles?.size ?: 0)>0){
                        val profile =
                            Profile(
                                allProfiles!![0].id,
                                host=split[2],
                                password = split[1],
                                method = split[0],
                                remotePort = split[3].toInt()
                            )
                        ProfileManager.updateProfile(profile)
                    }else{
                        val profile =
                            Profile(
                                host=split[2],
                                password = split[1],
                                method = split[0],
                                remotePort = split[3].toInt()
                            )
                        ProfileManager.createProfile(profile)
                    }
                }
                // launchVpn is posted only when the list is non-empty, whether or not the decoded
                // text had four fields.
                if (needLaunch){
                    launchVpn.postValue(true)
                }
            }else{
                // With an empty server list, non-VIP users get the fixed profile below written,
                // while VIP users keep whatever profile is already stored.
                if (!CacheUtil.checkVipStatus()){//免费用户
                    val allProfiles = ProfileManager.getAllProfiles()
                    if ((allProfiles?.size ?: 0)>0){
                        val profile =
                            Profile(
                                host= "127.168.1.1",
                                password = "123",
                                method = "aes-256-gcm",
                                remotePort = 8888
                            )
                        ProfileManager.updateProfile(profile)
                    }else{
                        val profile =
                            Profile(
                                host="127.168.1.1",
                                password = "123",
                                method = "aes-256-gcm",
                                remotePort = 8888
                            )
                        ProfileManager.createProfile(profile)
                    }
                }
            }
        }){
        }
    }

    //取消计时器
    fun cancelTimer() {
        // Traffic labels reset only if a timer was ever started, and countTimeText keeps its last
        // value.
        if (job != null) {
            job?.cancel()
            //重置流量显示
            txTotalText.set("0.00 KB")
            txRateText.set("0 B")
            rxTotalText.set("0.00 KB")
            rxRateText.set("0 B")
        }
    }

    //显示内容
    //上传流量
    var txTotalText = StringObservableField("0.00 KB")

    //上传速度
    var txRateText = StringObservableField("0 B")

    //下载流量
    var rxTotalText = StringObservableField("0.00 KB")

    //下载速度
    var rxRateText = StringObservableField("0 B")
    /**
     * formatFileSize picks units by magnitude and the uppercase call turns, for example, "1.5 kB"
     * into "1.5 KB". Rates go through the same formatter, so they carry no per-second suffix.
     */
    fun updateTraffic(txTotal: Long, txRate: Long, rxTotal: Long, rxRate: Long) {
        txTotalText.set(
            Formatter.formatFileSize(App.instance.applicationContext, txTotal).uppercase())
        rxTotalText.set(
            Formatter.formatFileSize(App.instance.applicationContext, rxTotal).uppercase())
        txRateText.set(
            Formatter.formatFileSize(App.instance.applicationContext, txRate).uppercase())
        rxRateText.set(
            Formatter.formatFileSize(App.instance.applicationContext, rxRate).uppercase())
    }

    fun startServiceWork(){
        // Today's use is recorded for every user before the VIP check, so VIP users are also
        // marked.
        CacheUtil.setTodayUsed()
        if (CacheUtil.checkVipStatus()) return
        // Each call enqueues a new one-off EnsureServiceWork to run 15 minutes later, and nothing
        // here removes earlier requests.
        val workRequest = OneTimeWorkRequestBuilder<EnsureServiceWork>()
            .setInitialDelay(15, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(App.instance.applicationContext)
            .enqueue(workRequest)
    }

    //免预告接口
    fun promoteAds(needLaunch:Boolean=true){
        // The failure callback is empty, so on error the profile is not refreshed and launchVpn is
        // not posted.
        requestNoCheck({
            apiService.promoteAds(JsonObject().toString())
        },{
            getProxyList(needLaunch)
        },{

        })
    }

    //vpn连接状态：查询中、正常、失败
    var wifiStatus = IntObservableField(VPN_CONNECT_STATUS_ING)
    var isConnected=BooleanObservableField(false)
    /**
     * Maps the current button state to an event: OPEN posts true, CLOSE posts false, and clicks
     * during WAIT are ignored.
     */
    var connectCommand = BindingCommand<Any>(BindingAction {
        when (btnStatus.get()) {
            VPN_BTN_STATUS_OPEN -> startConnected.postValue(true)
            VPN_BTN_STATUS_CLOSE -> startConnected.postValue(false)
            VPN_BTN_STATUS_WAIT -> {}
        }
    })
    /**
     * Only the disabled state retries the IP probe, so clicks while checking or connected do
     * nothing.
     */
    var wifiCommand = BindingCommand<Any>(BindingAction {
        when (wifiStatus.get()) {
            VPN_CONNECT_STATUS_DISABLE -> {
                getIp()
            }
        }
    })

}
