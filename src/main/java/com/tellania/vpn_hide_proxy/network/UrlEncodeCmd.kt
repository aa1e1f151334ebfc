package com.tellania.vpn_hide_proxy.network

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 标注方法对应的 Cmd
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class UrlEncodeCmd(val value: Int = 0, val clz: String = "")
