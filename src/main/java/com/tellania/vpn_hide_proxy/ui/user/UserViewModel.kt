/*
 * Backs a user account screen by holding observable fields for the device UID, the ticket count
 * and the expiration text, plus binding commands the layout triggers. When the lifecycle is
 * created it loads package data into the shared eventViewModel. getUserInfo fetches the user from
 * the API and, if a GAID is stored in preferences, asks a REST service for that GAID's records;
 * the last record's valid_till can raise the expiry and force status 2 before refreshUser formats
 * the text and saves VIP_STATUS. checkRestData picks a base date from the last REST record or from
 * the caller's valid_till, adds the product's day count to it, and posts the result through
 * reportToRest.
 */
package com.tellania.vpn_hide_proxy.ui.user

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.lorvinix.common.android.databind.IntObservableField
import com.lorvinix.common.android.databind.StringObservableField
import com.lorvinix.common.android.databind.command.BindingAction
import com.lorvinix.common.android.databind.command.BindingCommand
import com.lorvinix.common.android.mvvm.vm.BaseViewModel
import com.lorvinix.common.android.mvvm.vm.request
import com.lorvinix.common.android.mvvm.vm.requestNoCheck
import com.lorvinix.common.android.utils.ClipboardUtils
import com.lorvinix.common.android.utils.DateUtils
import com.lorvinix.common.android.utils.DeviceUtils
import com.lorvinix.common.android.utils.LogUtils
import com.lorvinix.common.android.utils.SpUtils
import com.lorvinix.common.android.utils.getString
import com.lorvinix.common.android.utils.toast
import com.lorvinix.common.android.vpn.config.KeyConfig
import com.lorvinix.common.android.vpn.config.UrlConfig
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.bean.UserInfoBean
import com.tellania.vpn_hide_proxy.bean.UserVipBean
import com.tellania.vpn_hide_proxy.data.ConsumeTicketInfo
import com.tellania.vpn_hide_proxy.data.PackageInfo
import com.tellania.vpn_hide_proxy.data.RestGetBean
import com.tellania.vpn_hide_proxy.data.RestPostBean
import com.tellania.vpn_hide_proxy.eventViewModel
import com.tellania.vpn_hide_proxy.network.apiService
import com.tellania.vpn_hide_proxy.network.restService
import com.therouter.router.gson
import org.json.JSONObject

class UserViewModel : BaseViewModel() {

    /**
     * Filled from DeviceUtils.getUDID() in init; copyCommand copies this value, not a fresh read.
     */
    var uid = StringObservableField()
    var ticketCount = IntObservableField()
    var expirationTime = StringObservableField()
    /**
     * Only ever posted true here, by purchaseCommand; what a click does is left to whoever
     * observes it.
     */
    var purchaseClick = MutableLiveData<Boolean>()

    init {
        uid.set(DeviceUtils.getUDID())
    }

    var copyCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            ClipboardUtils.copyToClipboard(uid.get())
            toast(R.string.uid_copied)
        }
    })
    var userCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            consumeTicket()
        }
    })

    /**
     * Spends one "Monthly" ticket for this device's UDID; on success it reloads user info so
     * ticketCount and the expiry text reflect the spent ticket, and on failure it toasts the
     * server's error message.
     */
    private fun consumeTicket() {
        val params = ConsumeTicketInfo("Monthly", DeviceUtils.getUDID(), 1)
        this.request({
            apiService.consumeTicket(params)
        }, {
            LogUtils.e("usedSuccess")
            toast(getString(R.string.monthly_ticket_used))
            getUserInfo()
        }, {
            toast(it.errorMsg)
        })
    }

    /**
     * Passes true, which getUserInfo hands to request as its final argument, unlike the silent
     * default reload after a ticket is spent.
     */
    var refreshCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            getUserInfo(true)
        }
    })

    var giftCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {

        }
    })

    var purchaseCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            purchaseClick.postValue(true)
        }
    })

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        getPackages()
    }

    /**
     * Errors are ignored through the empty lambda; on success it parses it.data as a UserVipBean
     * and posts it to eventViewModel.userVipData for other screens to read.
     */
    private fun getPackages() {
        val params = PackageInfo(KeyConfig.deviceAndroid)
        this.requestNoCheck({
            apiService.getPackages(params)
        }, {
            eventViewModel.userVipData.postValue(Gson().fromJson(it.data, UserVipBean::class.java))
        }, {})
    }

    fun getUserInfo(isShowDialog:Boolean=false) {
        this.request({
            apiService.getUserInfo(JSONObject().toString())
        }, {
            val user = Gson().fromJson(it, UserInfoBean::class.java)
            LogUtils.e(it)
            // With no stored GAID the server's user is shown unchanged and no REST call is made.
            val gaid = SpUtils.getString("GAID", "")
            if (gaid.isNullOrEmpty()) {
                LogUtils.e("GETGAID","EMPTY")
                refreshUser(user)
            } else {
                this.requestNoCheck({
                    restService.getFromRest(gson.toJson(RestGetBean(SpUtils.getString("GAID", "") ?: "")),UrlConfig.X_API_KEY)
                }, {
                    LogUtils.e("GETGAID",it.size.toString())
                    if (it.isEmpty())
                        refreshUser(user)
                    else{
                        LogUtils.e("hasRecord")
                        // The last element of the list is treated as the newest record.
                        val lastRecord = it[it.size - 1]
                        LogUtils.e("GETGAID",lastRecord.toString())
                        LogUtils.e("GETGAID","response :"+DateUtils.getDateStringToDate(lastRecord.valid_till,"yyyy-MM-dd")+" ,user :"+user.expirationTime)
                        // Compares in milliseconds because expirationTime is in seconds; for
                        // example, expirationTime 1000 becomes 1,000,000 ms, so a record that
                        // parses to 2,000,000 ms wins, setting status 2 and expirationTime 2000. A
                        // record date that fails to parse counts as 0.
                        if ((DateUtils.getDateStringToDate(lastRecord.valid_till,"yyyy-MM-dd")?:0) >= (user.expirationTime*1000)){
                            user.userVipStatus = 2
                            user.expirationTime = (DateUtils.getDateStringToDate(lastRecord.valid_till,"yyyy-MM-dd")?:0)/1000
                        }
                        refreshUser(user)
                    }
                }, {})
            }
        },{},isShowDialog)
    }

    /**
     * Status 0 shows the be_member text, 2 shows a valid-until date and any other value shows an
     * expired date; seconds are multiplied by 1000 before formatting.
     */
    private fun refreshUser(user: UserInfoBean) {
        when (user.userVipStatus) {
            0 -> {
                expirationTime.set(getString(R.string.be_member))
            }
            2 -> {
                expirationTime.set(
                    String.format(
                        getString(R.string.valid_date),
                        DateUtils.getDateFormatString(
                            user.expirationTime * 1000,
                            "yyyy-MM-dd"
                        )
                    )
                )
            }
            else -> {
                expirationTime.set(
                    String.format(
                        getString(R.string.expired_date),
                        DateUtils.getDateFormatString(
                            user.expirationTime * 1000,
                            "yyyy-MM-dd"
                        )
                    )
                )
            }
        }
        // Saves whichever status was just displayed, including one raised from a REST record.
        SpUtils.put("VIP_STATUS", user.userVipStatus)
        ticketCount.set(user.ticket1)
    }

    /**
     * Mutates params.valid_till in place before posting, so the caller's object holds the extended
     * date afterwards.
     */
    fun checkRestData(params: RestPostBean) {
        this.requestNoCheck({
            restService.getFromRest(gson.toJson(RestGetBean(params.gaid)),UrlConfig.X_API_KEY)
        }, {
            LogUtils.e(it.size.toString())
            if (it.isEmpty()) {
                params.valid_till = DateUtils.getDayAfterDate(
                    getAddDays(params.premium_product),
                    params.valid_till,
                    "yyyy-MM-dd"
                )
                reportToRest(params)
            } else {
                val lastRecord = it[it.size - 1]
                // On equal dates it extends from the record, and a date that fails to parse counts
                // as 0, so a readable record date at or after the purchase date becomes the base
                // for the added days.
                if ((DateUtils.getDateStringToDate(lastRecord.valid_till,"yyyy-MM-dd")?:0) >= (DateUtils.getDateStringToDate(params.valid_till,"yyyy-MM-dd")?:0)) {
                    params.valid_till = DateUtils.getDayAfterDate(
                        getAddDays(params.premium_product),
                        lastRecord.valid_till,
                        "yyyy-MM-dd"
                    )
                    reportToRest(params)
                } else {
                    params.valid_till = DateUtils.getDayAfterDate(
                        getAddDays(params.premium_product),
                        params.valid_till,
                        "yyyy-MM-dd"
                    )
                    reportToRest(params)
                }
            }
        }, {})
    }

    /**
     * On success it shows params.valid_till as formatted by checkRestData and stores VIP_STATUS 2
     * without reloading user info from the API.
     */
    private fun reportToRest(params: RestPostBean) {
        this.requestNoCheck({
           restService.postToRest(params)
        },{
            LogUtils.e(it.toString())
            expirationTime.set(String.format(getString(R.string.valid_date),params.valid_till))
            SpUtils.put("VIP_STATUS", 2)
        }, {})
    }

    /**
     * Maps a purchased product id to a number of days: 30, 3, 90 or 365. Any other id maps to 0.
     */
    private fun getAddDays(productId:String):Int{
        return when(productId){
            "com.abs.ladder.monthly" -> 30
            "com.abs.ladder.3days" -> 3
            "com.abs.ladder.quarterly" -> 90
            "com.abs.ladder.yearly" -> 365
            else -> 0
        }
    }
}
