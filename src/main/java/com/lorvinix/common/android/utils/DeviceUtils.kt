package com.lorvinix.common.android.utils

import android.os.Build
import android.provider.Settings
import com.lorvinix.common.android.BaseApplication
import java.util.UUID

/**
 * 设备信息
 */
object DeviceUtils {

    /**
     * 设备唯一标识，首次取得后保存，之后不变
     */
    @JvmField
    val UDID: String = getUDID()

    /**
     * 由 UDID 生成的 UUID
     */
    val myUUID: String = UUID.nameUUIDFromBytes(UDID.toByteArray()).toString()

    val device: String? = Build.DEVICE
    val product: String? = Build.PRODUCT
    val cpuAbi: String? = Build.SUPPORTED_ABIS.firstOrNull()
    val model: String? = Build.MODEL
    val systemVersion: String = Build.VERSION.RELEASE ?: ""

    /**
     * The saved id first; else ANDROID_ID, or a random id where the device has none, saved under
     * SpUtils.UID.
     */
    fun getUDID(): String {
        val saved = SpUtils.getString(SpUtils.UID, "")
        if (!saved.isNullOrEmpty()) return saved
        val androidId = Settings.Secure.getString(
            BaseApplication.application.contentResolver, Settings.Secure.ANDROID_ID
        )
        val id = if (androidId.isNullOrEmpty()) UUID.randomUUID().toString().replace("-", "") else androidId
        SpUtils.put(SpUtils.UID, id)
        return id
    }
}
