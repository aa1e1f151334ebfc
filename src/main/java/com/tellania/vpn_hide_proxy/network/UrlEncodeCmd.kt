package com.tellania.vpn_hide_proxy.network

/**
 * 标注方法对应的 Cmd
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class UrlEncodeCmd(val value: Int = 0, val clz: String = "")
