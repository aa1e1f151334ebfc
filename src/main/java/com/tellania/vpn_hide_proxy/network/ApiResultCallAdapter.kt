package com.tellania.vpn_hide_proxy.network

import com.lorvinix.common.android.utils.LogUtils
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * responseType is the whole ApiResponse type: the converter parses the body, which
 * DecryptResponseInterceptor made an ApiResponse JSON object, and ApiResultCall passes it on.
 */
class ApiResultCallAdapter(private val responseType: Type) : CallAdapter<Any, Call<Any>> {

    override fun responseType(): Type {
        LogUtils.e("responseType: $responseType")
        return responseType
    }

    override fun adapt(call: Call<Any>): Call<Any> {
        LogUtils.e("call: $call")
        return ApiResultCall(call)
    }
}
