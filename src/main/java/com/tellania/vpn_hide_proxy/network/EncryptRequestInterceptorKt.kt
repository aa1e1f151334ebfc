@file:JvmName("EncryptRequestInterceptorKt")

package com.tellania.vpn_hide_proxy.network

import java.lang.reflect.Method
import okhttp3.Request
import retrofit2.Invocation

/**
 * Retrofit tags each request it builds with an Invocation; requests built elsewhere yield null.
 */
fun getRetrofitMethod(request: Request): Method? = request.tag(Invocation::class.java)?.method()

/**
 * When several annotations are present, the first UrlEncodeCmd found is used.
 */
fun getUrlEncodeCmd(method: Method): UrlEncodeCmd? =
    method.annotations.firstNotNullOfOrNull { if (it is UrlEncodeCmd) it else null }

fun getUrlEncodeCmdCode(cmd: UrlEncodeCmd): Int = cmd.value
