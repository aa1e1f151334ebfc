/*
 * Lifecycle observer that registers a default-network callback with ConnectivityManager when its
 * owner resumes and unregisters it on pause. On destroy it unregisters and drops the callback, so
 * later events do nothing. The registered flag stops register or unregister from acting twice in a
 * row.
 */
package com.lorvinix.common.android.utils.network

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 随生命周期自动注册网络监听：onResume 注册，onPause 注销，onDestroy 释放
 */
class AutoRegisterNetListener(
    context: Context,
    private var callback: ConnectivityManager.NetworkCallback?
) : LifecycleObserver {

    /**
     * Taken from the application context, so the manager does not hold on to the context that was
     * passed in.
     */
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var registered = false

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun register() {
        val cb = callback ?: return
        if (!registered) {
            connectivityManager.registerDefaultNetworkCallback(cb)
            registered = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregister() {
        // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
        // registered, which the registered flag prevents.
        val cb = callback ?: return
        if (registered) {
            connectivityManager.unregisterNetworkCallback(cb)
            registered = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clean() {
        unregister()
        // From here on, register and unregister return early, so this instance cannot be used
        // again.
        callback = null
    }
}
