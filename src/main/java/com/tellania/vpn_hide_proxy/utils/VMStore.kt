/*
 * Provides a ViewModelStoreOwner shared by several lifecycle owners. Each register call adds an
 * owner and watches for its ON_DESTROY. Once the last owner is destroyed, the store is cleared and
 * this instance is removed from the global vmStores map. The ViewModelStore is created lazily on
 * first access.
 */
package com.tellania.vpn_hide_proxy.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class VMStore: ViewModelStoreOwner {

    private var vmStore: ViewModelStore? = null

    private val bindTargets: MutableList<LifecycleOwner> = mutableListOf()

    fun register(host: LifecycleOwner) {
        // Repeat registrations are ignored, so a host never gets two observers.
        if (bindTargets.contains(host)) return
        bindTargets.add(host)
        host.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    host.lifecycle.removeObserver(this)
                    bindTargets.remove(host)
                    if (bindTargets.isEmpty()) {
                        // Finds this store's scope key by scanning the map, since the instance
                        // does not keep its own name.
                        vmStores.entries.firstOrNull { it.value == this@VMStore }?.let {
                            vmStore?.clear()
                            vmStores.remove(it.key)
                        }
                    }
                }
            }
        })

    }

    override val viewModelStore: ViewModelStore
        get() = vmStore ?: ViewModelStore().also { vmStore = it }
}
