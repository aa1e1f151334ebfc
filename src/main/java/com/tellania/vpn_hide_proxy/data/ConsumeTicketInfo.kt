/*
 * Immutable holder of a type, a udid and an integer count.
 */
package com.tellania.vpn_hide_proxy.data

data class ConsumeTicketInfo(
    val type: String,
    val udid: String,
    val count: Int,
)
