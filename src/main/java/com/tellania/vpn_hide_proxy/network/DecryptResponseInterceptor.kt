/*
 * Decrypts responses from the two configured servers with HSCrypto and replaces the body with Gson
 * JSON of an ApiResponse. The converter and ApiResultCall then read that JSON. Responses from
 * other hosts pass through untouched.
 */
package com.tellania.vpn_hide_proxy.network

import com.google.gson.Gson
import com.lorvinix.common.android.network.model.ApiResponse
import com.lorvinix.common.android.utils.LogUtils
import com.lorvinix.common.android.vpn.config.UrlConfig
import com.lorvinix.common.android.vpn.crypto.HSCrypto
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class DecryptResponseInterceptor : Interceptor {

    private val gson: Gson by lazy {
        Gson()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        //请求
        val request: Request = chain.request()
        //response
        var response: Response = chain.proceed(request)
        val url = request.url
        val hostUrl = "${url.scheme}://${url.host}/".trim()
        if (!hostUrl.startsWith(UrlConfig.DEF_URL_SERVER) && !hostUrl.startsWith(UrlConfig.TEST_URL_SERVER)) {
            return response
        }
        // Error statuses keep their raw body, and ApiResultCall turns them into a -1 response.
        if (response.isSuccessful) {
            val body = response.body
            if (body != null) {
                try {
                    val contentType = body.contentType()
                    val bytes = body.bytes()
                    val packet = HSCrypto.instance.decode(bytes)
                    val packetOutput = packet?.output
                    val output = if (packetOutput != null) {
                        String(packetOutput)
                    } else {
                        "{}"
                    }
                    // The packet's error, message and output fill the envelope. If decode returns
                    // null, the result is ApiResponse(0, "", "{}"). The original content type is
                    // kept for the new body.
                    val newBody = gson.toJson(
                        ApiResponse(
                            packet?.error ?: 0,
                            packet?.message ?: "",
                            output
                        )
                    ).toResponseBody(contentType)
                    response = response.newBuilder().body(newBody).build()
                }catch (e:Exception) {
                    LogUtils.e("解密异常====》$e")
                }

            } else {
                LogUtils.i("响应体为空")
            }
        }
        return response
    }

}
