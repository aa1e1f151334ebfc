/*
 * Immutable holder of a token string, a user name and an integer user type.
 */
package com.tellania.vpn_hide_proxy.bean

data class UserTokenBean(
    val token: String,
    val userName: String,
    val userType: Int
)
