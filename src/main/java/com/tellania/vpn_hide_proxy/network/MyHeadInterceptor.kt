/*
 * Sets request headers by host: requests to hosts other than the configured main and test servers
 * get a JSON content type, the API key header and no-cache, while requests to those two servers
 * are marked as octet streams.
 */
package com.tellania.vpn_hide_proxy.network

import com.lorvinix.common.android.vpn.config.UrlConfig
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class MyHeadInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 非 UrlConfig 主服务器的请求使用 JSON 及 apikey 请求头
        val url = chain.request().url
        // Keeps only scheme and host, dropping port, path and query, so startsWith checks the
        // server prefix alone.
        val hostUrl = (url.scheme
                + "://" + url.host + "/").trim()
        val builder = chain.request().newBuilder()
        builder
            .also {
                if (!hostUrl.startsWith(UrlConfig.DEF_URL_SERVER)
                    && !hostUrl.startsWith(UrlConfig.TEST_URL_SERVER)
                ) {
                    it
                        .header("Content-Type", "application/json")
                        .header("x-apikey", UrlConfig.X_API_KEY)
                        .header("cache-control", "no-cache")
                } else {
                    it.header("Content-Type", "application/octet-stream")
                }
            }
        return chain.proceed(builder.build())
    }
}
