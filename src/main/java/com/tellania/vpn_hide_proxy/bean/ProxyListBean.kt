/*
 * Pairs a list of server strings with a separate backup list.
 */
package com.tellania.vpn_hide_proxy.bean

data class ProxyListBean(
    val backup: List<String>,
    val servers: List<String>
)
