/*
 * Keeps a global map from scope name to VMStore, so LifecycleOwners that call shareViewModels with
 * the same scope name get the same ViewModel, kept until every registered owner is destroyed.
 */
package com.tellania.vpn_hide_proxy.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

val vmStores = hashMapOf<String, VMStore>()

/**
 * 使用scopeName 存储多个页面共享的ViewModel
 */
inline fun <reified VM : ViewModel> LifecycleOwner.shareViewModels(
    scopeName: String, factory: ViewModelProvider.Factory? = null
): Lazy<VM> {
    val store = if (vmStores.keys.contains(scopeName)) {
        vmStores[scopeName]!!
    } else {
        VMStore().apply { vmStores[scopeName] = this }
    }
    store.register(this)
    // Without a factory, NewInstanceFactory needs a no-argument constructor.
    return ViewModelLazy(VM::class,
        storeProducer = { store.viewModelStore },
        factoryProducer = { factory ?: ViewModelProvider.NewInstanceFactory() }
    )

}
