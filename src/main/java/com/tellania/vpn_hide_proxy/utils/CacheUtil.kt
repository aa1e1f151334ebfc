/*
 * Stores the current user as Gson JSON under "user" in the MMKV instance "app", and keeps a
 * once-per-day usage flag through SpUtils; todayUsed reports that flag only for users who fail
 * checkVipStatus.
 */
package com.tellania.vpn_hide_proxy.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.lorvinix.common.android.utils.DateUtils
import com.lorvinix.common.android.utils.SpUtils
import com.tellania.vpn_hide_proxy.data.UserInfo
import com.tencent.mmkv.MMKV
import java.util.Date

object CacheUtil {

    fun getUser(): UserInfo? {
        val str = MMKV.mmkvWithID("app")?.decodeString("user")
        // A missing or empty string returns null instead of being parsed.
        return if (!TextUtils.isEmpty(str)) Gson().fromJson(str, UserInfo::class.java) else null
    }

    fun setUser(userResponse: UserInfo?) {
        if (userResponse == null){
            // Clearing writes an empty string rather than removing the key, and getUser reads that
            // as no user.
            MMKV.mmkvWithID("app")?.encode("user", "")
        }else{
            MMKV.mmkvWithID("app")?.encode("user", Gson().toJson(userResponse))
        }
    }

    /**
     * 检查vip 状态
     * @return Boolean
     */
    fun checkVipStatus(): Boolean {
        val vip = SpUtils.getInt("VIP_STATUS", 0)
        val skip = SpUtils.getBoolean("SKIP_CHECK", false)
        // Passes when the stored status equals 2 or the skip flag is set, so the default of 0 with
        // no skip fails.
        return vip == 2 || skip == true
    }

    fun todayUsed():Boolean{
        // The key is the current local date as yyyy-MM-dd, so each calendar day reads a new key
        // that defaults to false.
        val value = SpUtils.getBoolean(DateUtils.getDateFormatString(Date().time, "yyyy-MM-dd"), false) == true
        if (value && !checkVipStatus()) {
            return true
        }
        return false
    }

    fun setTodayUsed(){
        SpUtils.put(DateUtils.getDateFormatString(Date().time, "yyyy-MM-dd"), true)
    }
}
