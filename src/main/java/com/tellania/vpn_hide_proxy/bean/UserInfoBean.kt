/*
 * Mutable user state: an expiration time as a Long, plus remainder, ticket1 and VIP status
 * integers.
 */
package com.tellania.vpn_hide_proxy.bean

data class UserInfoBean(
    var expirationTime: Long,
    var remainder: Int,
    var ticket1: Int,
    var userVipStatus: Int
)
