/*
 * Builds Retrofit services that all share one OkHttpClient. That client is created once, on first
 * use, from a builder that is passed through RetrofitUrlManager and then through
 * setHttpClientBuilder.
 */
package com.lorvinix.common.android.network

import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseNetworkApi {

    /**
     * 获取到的 OkHttpClient 对象
     */
    private val okHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        setHttpClientBuilder(
            RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
        ).build()
    }

    /**
     * Creates a new Retrofit on every call, using the given base URL, and lets setRetrofitBuilder
     * adjust it before create.
     */
    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {

        return setRetrofitBuilder(
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
        ).build().create(serviceClass)

    }


    /**
     * 设置特殊的 构造器
     */
    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    /**
     * 设置特殊的 构造器
     */
    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder
}
