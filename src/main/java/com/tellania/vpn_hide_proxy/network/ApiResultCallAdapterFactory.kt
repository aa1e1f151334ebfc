/*
 * Picks ApiResultCallAdapter for service methods whose result is an ApiResponse. Retrofit presents
 * a suspend method's result as a Call of that type, so the factory first checks for Call and then
 * for ApiResponse inside it. For anything else it returns null, which lets Retrofit fall back to
 * other adapters, as happens for getConfigJson.
 */
package com.tellania.vpn_hide_proxy.network

import com.lorvinix.common.android.network.model.ApiResponse
import com.lorvinix.common.android.utils.LogUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ApiResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) {
            return null
        }
        val callType: ParameterizedType = returnType as? ParameterizedType ?: run {
            val text = "return type must be parameterized as Call<Foo> or Call<? extends Foo>"
            throw IllegalArgumentException(text)
        }

        val apiResultType = getParameterUpperBound(0, callType)
        val rawType = getRawType(apiResultType)
        LogUtils.e("apiResultType: $apiResultType" + ",rawType: $rawType")
        if (rawType != ApiResponse::class.java) {
            return null
        }
        // A raw ApiResponse with no type argument fails here when the service is created. The data
        // type read on the next line is only logged, and the adapter gets the whole envelope type.
        val realApiResultType: ParameterizedType = apiResultType as? ParameterizedType ?: run {
            val text = "return type must be parameterized"
            throw IllegalArgumentException(text)
        }

        val dataType = getParameterUpperBound(0, realApiResultType)
        LogUtils.e("dataType: $dataType")
        return ApiResultCallAdapter(apiResultType)
    }
}
