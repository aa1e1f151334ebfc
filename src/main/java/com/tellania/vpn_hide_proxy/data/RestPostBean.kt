/*
 * Five string fields; only valid_till can change after construction.
 */
package com.tellania.vpn_hide_proxy.data

data class RestPostBean(
    val gaid: String,
    val install_date: String,
    val is_premium: String,
    val premium_product: String,
    var valid_till: String
)
