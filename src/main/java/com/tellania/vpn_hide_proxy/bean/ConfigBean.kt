/*
 * Holds the feedback email, promotion code, share URL, a version-check flag, and the version code
 * and name as strings.
 */
package com.tellania.vpn_hide_proxy.bean

data class ConfigBean(
    val feedback_email: String,
    val promotion_code: String,
    val share_url: String,
    val versionChecking: Boolean,
    val versionCode: String,
    val versionName: String
)
