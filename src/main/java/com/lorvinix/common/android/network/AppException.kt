/*
 * Exception that carries an error code, a message for display and a log text. It is built either
 * from raw values or from an error's key and value.
 */
package com.lorvinix.common.android.network

/**
 * 自定义异常类
 */
class AppException : Exception {
    var errorMsg: String
    var errCode: Int = 0
    var errorLog: String?
    var throwable: Throwable?

    constructor(errCode: Int, error: String? , errorLog: String? = "",throwable: Throwable? = null) : super(error) {
        this.errorMsg =error ?: "请求失败，请稍后再试"
        this.errCode = errCode
        // Falls back to errorMsg only when errorLog is null.
        this.errorLog = errorLog ?: this.errorMsg
        this.throwable = throwable
    }

    constructor(error: Error, e: Throwable?) {
        this.errCode = error.key
        this.errorMsg = error.value
        this.errorLog =e?.message
        this.throwable = e
    }
}
