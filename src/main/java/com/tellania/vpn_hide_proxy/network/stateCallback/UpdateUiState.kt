package com.tellania.vpn_hide_proxy.network.stateCallback

/**
 * 更新ui
 */
data class UpdateUiState<T>(
    var isSuccess: Boolean = true,
    var data: T? = null,
    var errorMsg: String = "",
)
