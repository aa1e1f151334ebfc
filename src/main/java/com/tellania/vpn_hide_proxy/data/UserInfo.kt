/*
 * Mutable user record with a default on every field, so UserInfo() yields an empty, non-admin user
 * of type 0.
 */
package com.tellania.vpn_hide_proxy.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfo(
    var admin: Boolean = false,
    var chapterTops: List<String> = emptyList(),
    var collectIds: List<String> = ArrayList(),
    var email: String = "",
    var icon: String = "",
    var id: String = "",
    var nickname: String = "",
    var password: String = "",
    var token: String = "",
    var type: Int = 0,
    var username: String = ""
) : Parcelable
