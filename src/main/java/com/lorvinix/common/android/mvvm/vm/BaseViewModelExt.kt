/*
 * Coroutine helpers for BaseViewModel. Each one runs a suspending call in viewModelScope, can show
 * and hide a loading dialog through loadingChange, and sends the outcome to a success or error
 * callback. request treats an ApiResponse whose code is not 0 as a failure, while requestNoCheck
 * passes the block's result straight on. Both go through launchRequest, which turns any throwable
 * other than cancellation into an AppException.
 */
package com.lorvinix.common.android.mvvm.vm

import androidx.lifecycle.viewModelScope
import com.lorvinix.common.android.network.AppException
import com.lorvinix.common.android.network.Error
import com.lorvinix.common.android.network.model.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 服务器返回成功的 code
 */
private const val SUCCESS_CODE = 0

/**
 * 请求并校验返回的 code：成功时把 data 交给 [success]，否则把 AppException 交给 [error]
 * @param isShowDialog 是否显示加载框，结束时 loadingChange.dismissDialog 发出是否成功
 */
fun <T> BaseViewModel.request(
    block: suspend () -> ApiResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false
): Job {
    return launchRequest({
        val response = block()
        // Example: a response with code 401 throws AppException(401, message); launchRequest's
        // catch hands that to error and success is never called.
        if (response.code != SUCCESS_CODE) {
            throw AppException(response.code, response.message)
        }
        success(response.data)
    }, error, isShowDialog)
}

/**
 * 同上，error 在最后，可写作尾随 lambda
 */
fun <T> BaseViewModel.request(
    block: suspend () -> ApiResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit
): Job = request(block, success, error, false)

/**
 * 请求但不校验返回的内容，直接交给 [success]
 */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false
): Job {
    return launchRequest({ success(block()) }, error, isShowDialog)
}

private fun BaseViewModel.launchRequest(
    work: suspend () -> Unit,
    error: (AppException) -> Unit,
    isShowDialog: Boolean
): Job {
    // Posted before the coroutine starts; at the end dismissDialog carries true after success and
    // false after a failure.
    if (isShowDialog) loadingChange.showDialog.postValue("")
    return viewModelScope.launch {
        try {
            // An exception thrown inside the success callback also lands in the catch below and is
            // reported through error.
            work()
            if (isShowDialog) loadingChange.dismissDialog.postValue(true)
        } catch (e: Throwable) {
            // Rethrown so that cancelling viewModelScope ends the coroutine as cancelled instead
            // of being reported to error.
            if (e is CancellationException) throw e
            if (isShowDialog) loadingChange.dismissDialog.postValue(false)
            // Failures that are not already AppException are wrapped with Error.UNKNOWN together
            // with the original throwable.
            error(e as? AppException ?: AppException(Error.UNKNOWN, e))
        }
    }
}
