@file:JvmName("NetworkApiKt")

package com.tellania.vpn_hide_proxy.network

import com.lorvinix.common.android.vpn.config.UrlConfig
import kotlin.LazyThreadSafetyMode

private val apiServiceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // All three services share the ApiService interface on different base URLs. Each one is built
    // once on first access, from any thread.
    NetworkApi.INSTANCE.getApi(ApiService::class.java, UrlConfig.DEF_URL_SERVER + UrlConfig.URL_VERSION_2)
}

val apiService: ApiService
    get() = apiServiceLazy

private val jsonServiceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, UrlConfig.JSON_URL_SERVER)
}

val jsonService: ApiService
    get() = jsonServiceLazy

private val restServiceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, UrlConfig.REST_URL_SERVER)
}

val restService: ApiService
    get() = restServiceLazy
