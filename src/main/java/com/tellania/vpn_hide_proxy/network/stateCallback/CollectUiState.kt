package com.tellania.vpn_hide_proxy.network.stateCallback

/**
 * 收藏和取消收藏回调
 */
data class CollectUiState(
    var isSuccess: Boolean = true,
    var collect: Boolean = false,
    var id: Int = -1,
    var errorMsg: String = ""
)
