package com.lorvinix.common.android.network.model

/**
 * 服务器返回数据：code 为 0 表示成功，否则 message 为错误信息
 */
data class ApiResponse<T>(val code: Int, val message: String, val data: T)
