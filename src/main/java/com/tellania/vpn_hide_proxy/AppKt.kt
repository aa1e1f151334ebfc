@file:JvmName("AppKt")

package com.tellania.vpn_hide_proxy

import com.tellania.vpn_hide_proxy.event.AppViewModel
import com.tellania.vpn_hide_proxy.event.EventViewModel

/**
 * 应用内全局事件
 */
val appViewModel : AppViewModel by lazy { App.appViewModelInstance }

/**
 * 其他全局事件
 */
val eventViewModel : EventViewModel by lazy { App.eventViewModelInstance }
