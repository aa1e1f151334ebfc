/*
 * Encrypts outgoing requests to the two configured servers with HSCrypto. The command number comes
 * from the UrlEncodeCmd annotation on the Retrofit service method, read from the request's
 * Invocation tag. For a request with a body, the body text is encoded and sent as
 * application/octet-stream with the same method. Requests to other hosts, and requests with no
 * body, go out unchanged. DecryptResponseInterceptor reverses this on the response side.
 */
package com.tellania.vpn_hide_proxy.network

import com.lorvinix.common.android.utils.LogUtils
import com.lorvinix.common.android.vpn.config.UrlConfig
import com.lorvinix.common.android.vpn.crypto.HSCrypto
import java.lang.reflect.Method
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import retrofit2.Invocation

class EncryptRequestInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val charset: Charset = Charset.forName("UTF-8")
        val method = request.method.trim()
        val retrofitMethod = getRetrofitMethod(request)
        // For example, login carries @UrlEncodeCmd(2), so cmd is 2. A method without the
        // annotation, or a request not made by Retrofit, gives null, and encoding then uses 0.
        val cmd = retrofitMethod?.let { getUrlEncodeCmd(it) }?.let { getUrlEncodeCmdCode(it) }
        val url = request.url
        val fullUrl = "${url.scheme}://${url.host}:${url.port}${url.encodedPath}".trim()
        val hostUrl = "${url.scheme}://${url.host}/".trim()
        // hostUrl keeps only the scheme and host with a trailing slash, and it is prefix-matched
        // against the configured server URLs.
        if (!hostUrl.startsWith(UrlConfig.DEF_URL_SERVER) && !hostUrl.startsWith(UrlConfig.TEST_URL_SERVER)) {
            return chain.proceed(request)
        }
        var requestBody: RequestBody? = null
        if (method == "get" || method == "delete") {
            val query = request.url.encodedQuery
            if (query != null) {
                try {
                    val encodeFormBody = "$fullUrl?param=" +
                            (query.let {
                                HSCrypto.instance.encode(cmd ?: 0, it)
                            } ?: requestBody)
                    request = request.newBuilder().url(encodeFormBody).build()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return chain.proceed(request)
                }
            }
        } else {

            if (request.body == null) {
                return chain.proceed(request)
            } else if (request.body?.contentType()?.charset(charset) != null && request.body?.contentType()?.type?.lowercase() == "multipart") {
                return chain.proceed(request)
            }
            // The body is written into a Buffer and read back as UTF-8 text before encoding. Any
            // exception while encoding or rebuilding sends the original plain request instead.
            request.body?.let { body ->
                try {
                    val encodeFormBody = HSCrypto.instance
                        .encode(cmd ?: 0, body.let {
                            val buffer = Buffer()
                            it.writeTo(buffer)
                            buffer.readUtf8()
                        })?.toRequestBody()
                    requestBody = encodeFormBody
                    request = request.newBuilder().method(method, requestBody)
                        .header("Content-Type", "application/octet-stream").build()
                } catch (e: Exception) {
                    LogUtils.e("加密异常====》$e")
                    return chain.proceed(request)
                }
            }
        }
        return chain.proceed(request)
    }

}

/**
 * Retrofit tags each request it builds with an Invocation, so this gives null for requests made
 * outside Retrofit.
 */
fun getRetrofitMethod(request: Request): Method? = request.tag(Invocation::class.java)?.method()

/**
 * Returns the first UrlEncodeCmd among the method's annotations, or null if there is none.
 */
fun getUrlEncodeCmd(method: Method): UrlEncodeCmd? =
    method.annotations.firstNotNullOfOrNull { if (it is UrlEncodeCmd) it else null }

fun getUrlEncodeCmdCode(cmd: UrlEncodeCmd): Int = cmd.value
