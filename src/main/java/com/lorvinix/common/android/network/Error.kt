package com.lorvinix.common.android.network

/**
 * 请求异常的错误码和默认信息
 */
enum class Error(val key: Int, val value: String) {

    /**
     * 未知错误
     */
    UNKNOWN(1000, "请求失败，请稍后再试")
}
