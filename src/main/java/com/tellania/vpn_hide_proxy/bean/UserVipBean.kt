/*
 * Groups purchasable items into three lists: member, ticket and trial.
 */
package com.tellania.vpn_hide_proxy.bean

data class UserVipBean(
    val member: List<UserVipItemBean>,
    val ticket: List<UserVipItemBean>,
    val trial: List<UserVipItemBean>
)
