/*
 * Registers and unregisters subscribers on the default EventBus. Each call checks isRegistered
 * first, so registering twice or unregistering an unknown subscriber does nothing.
 */
package com.lorvinix.common.android.utils

import org.greenrobot.eventbus.EventBus

/**
 * EventBus 注册工具
 */
object EventBusUtils {

    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unRegister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
