package com.tellania.vpn_hide_proxy.data

/**
 * type is the device type the plans are asked for (1 for Android, as KeyConfig.deviceAndroid).
 */
data class PackageInfo(
    val type: Int,
)
