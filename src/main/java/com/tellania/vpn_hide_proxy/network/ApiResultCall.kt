/*
 * Wraps a Retrofit call so that every outcome reaches the caller's callback as a successful
 * Response. HTTP error statuses, null bodies and transport failures are each turned into an
 * ApiResponse with code -1. Only the asynchronous enqueue path works, and that is the one Retrofit
 * uses for suspend service methods; execute throws. Cancellation, the request, the timeout and the
 * executed state are all forwarded to the wrapped call.
 */
package com.tellania.vpn_hide_proxy.network

import com.lorvinix.common.android.network.model.ApiResponse
import com.lorvinix.common.android.utils.LogUtils
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiResultCall(private val delegate: Call<Any>) : Call<Any> {

    override fun enqueue(callback: Callback<Any>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // 获取返回的Body对象
                val body: Any? = response.body()
                LogUtils.e("body == isSuccessful$body")
                // The parsed body is the server's ApiResponse, passed on as it is. Every failure
                // path uses code -1 with "{}" as data.
                if (response.isSuccessful) {
                    LogUtils.e("body == isSuccessful")
                    if (body == null) {
                        // 请求失败
                        LogUtils.e("body == null")
                        callback.onResponse(
                            this@ApiResultCall,
                            Response.success(ApiResponse(-1, "error", "{}"))
                        )
                    } else {
                        LogUtils.e("body == $body")
                        callback.onResponse(
                            this@ApiResultCall,
                            Response.success(body)
                        )
                    }
                } else {
                    LogUtils.e("body == error")
                    // 请求失败
                    callback.onResponse(
                        this@ApiResultCall,
                        Response.success(ApiResponse(-1, "error", "{}"))
                    )
                }
            }

            // Network errors, conversion errors and cancelled calls all end here. The throwable's
            // message becomes the ApiResponse message, so a suspend caller gets a -1 response
            // instead of an exception.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                LogUtils.e("body == Failure${t.message}")
                callback.onResponse(
                    this@ApiResultCall,
                    Response.success(ApiResponse(-1, t.message ?: "error", "{}"))
                )
            }
        })
    }

    override fun clone(): Call<Any> {
        // The copy wraps a clone of the delegate, so a retried call keeps the same
        // error-to-response conversion.
        return ApiResultCall(delegate.clone())
    }

    override fun execute(): Response<Any> {
        throw UnsupportedOperationException("ApiResultCall does not support synchronous execution")
    }

    override fun isExecuted(): Boolean {

        return delegate.isExecuted
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }
}
