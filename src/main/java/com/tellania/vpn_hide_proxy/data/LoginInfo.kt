/*
 * Immutable holder of nine non-null strings, all required, since no field has a default.
 */
package com.tellania.vpn_hide_proxy.data

data class LoginInfo(
    val appVersion: String,
    val currentName: String,
    val description: String,
    val identifier: String,
    val idfv: String,
    val model: String,
    val systemName: String,
    val systemVersion: String,
    val udid: String
)
