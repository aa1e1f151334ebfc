/*
 * One purchasable item's count, days, name, prices, productId and type.
 */
package com.tellania.vpn_hide_proxy.bean

data class UserVipItemBean(
    val count: Int,
    val days: Int,
    val name: String,
    val price: Double,
    val origPrice: Double,
    val productId: String,
    val type: String
)
