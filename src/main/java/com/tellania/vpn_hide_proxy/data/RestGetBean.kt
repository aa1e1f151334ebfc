/*
 * Single-field immutable holder wrapping one gaid string, required at construction.
 */
package com.tellania.vpn_hide_proxy.data

data class RestGetBean(
    val gaid: String,
)
