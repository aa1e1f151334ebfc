// Plain stand-in for shadowsocks' ShadowsocksConnection (README.md): registers a callback
// with the stand-in tunnel in Core instead of binding to a VPN service.
package com.github.shadowsocks.aidl

import android.content.Context
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

/** listenForDeath asks to hear of the service's death, which cannot happen here. */
class ShadowsocksConnection(listenForDeath: Boolean = false) {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats) {}
        fun onServiceConnected(service: IShadowsocksService)
        /** Never called by the stand-in: its tunnel runs in the app's own process. */
        fun onBinderDied() {}
    }

    internal var callback: Callback? = null
        private set

    /** Milliseconds between traffic reports; 0 asks for none. */
    var bandwidthTimeout = 0L

    fun connect(context: Context, callback: Callback) {
        if (this.callback != null) return
        this.callback = callback
        Core.connect(this)
    }

    fun disconnect(context: Context) {
        Core.disconnect(this)
        callback = null
    }
}
