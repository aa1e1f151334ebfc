/*
 * Carries one user record of strings plus a connect count; the premium status and all dates stay
 * untyped strings.
 */
package com.tellania.vpn_hide_proxy.bean

data class RestResponseBean(
    val _id: String,
    val connect_times: Int,
    val current_date: String,
    val gaid: String,
    val install_date: String,
    val is_premium: String,
    val premium_product: String,
    val valid_till: String
)
