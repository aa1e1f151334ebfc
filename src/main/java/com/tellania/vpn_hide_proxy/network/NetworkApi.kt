/*
 * Configures the OkHttp client and Retrofit builder through BaseNetworkApi overrides, and exposes
 * three lazily built ApiService instances that differ only in base URL. Calls are adapted by
 * ApiResultCallAdapterFactory, and bodies are converted with a default Gson.
 */
package com.tellania.vpn_hide_proxy.network

import com.google.gson.GsonBuilder
import com.lorvinix.common.android.network.BaseNetworkApi
import com.lorvinix.common.android.vpn.config.UrlConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkApi : BaseNetworkApi() {

    companion object {
        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi()
        }
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.apply { // 自定义一系列OkHttpClient 请求处理
            // OkHttp runs application interceptors in the order added for requests and in reverse
            // for responses, so headers are set before EncryptRequestInterceptor sees the request.
            addInterceptor(MyHeadInterceptor())
            addInterceptor(EncryptRequestInterceptor())
            addInterceptor(DecryptResponseInterceptor())
            connectTimeout(10L, TimeUnit.SECONDS)
            readTimeout(5L, TimeUnit.SECONDS)
            writeTimeout(5L, TimeUnit.SECONDS)
        }
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addCallAdapterFactory(ApiResultCallAdapterFactory())
        builder.addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().create()
            )
        )
        return builder
    }
}

val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // This is the only service on the main server, whose requests MyHeadInterceptor marks as octet
    // streams rather than JSON.
    NetworkApi.INSTANCE.getApi(ApiService::class.java, UrlConfig.DEF_URL_SERVER + UrlConfig.URL_VERSION_2)
}

val jsonService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, UrlConfig.JSON_URL_SERVER)
}

val restService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, UrlConfig.REST_URL_SERVER)
}
