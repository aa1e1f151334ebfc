// Plain stand-in for the shadowsocks core library (com.github.shadowsocks), which no registry here
// serves and whose tunnel is a device's work (README.md). It connects to no host: starting
// goes Connecting then Connected, stopping goes Stopping then Stopped, and each state is told to
// the connected ShadowsocksConnection callbacks on the main thread. The state is kept here, so a
// stop from anywhere (e.g. a worker) reaches the UI. Also gives WorkManager its configuration.
package com.github.shadowsocks

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.work.Configuration
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService.State
import com.github.shadowsocks.database.ProfileManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

object Core : Configuration.Provider {
    lateinit var app: Application
        private set

    @Volatile
    private var state = State.Idle
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val connections = CopyOnWriteArrayList<ShadowsocksConnection>()
    private val service = object : IShadowsocksService {
        override val state: Int get() = this@Core.state.ordinal
    }

    /**
     * A new app process: the stand-in tunnel lives in it, so it starts Idle. configureClass names
     * the app's main screen (a notification's target on a device).
     */
    fun init(app: Application, configureClass: KClass<out Any>) {
        this.app = app
        state = State.Idle
        connections.clear()
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /** Nothing to refresh: the stand-in shows no notification. */
    fun updateNotificationChannels() {}

    fun startService() {
        handler.post {
            if (!state.canStop) {
                tell(State.Connecting)
                tell(State.Connected)
            }
        }
    }

    fun stopService() {
        handler.post {
            if (state.canStop) {
                tell(State.Stopping)
                tell(State.Stopped)
            }
        }
    }

    internal fun connect(connection: ShadowsocksConnection) {
        connections.add(connection)
        handler.post { if (connection in connections) connection.callback?.onServiceConnected(service) }
    }

    internal fun disconnect(connection: ShadowsocksConnection) {
        connections.remove(connection)
    }

    private fun tell(newState: State) {
        state = newState
        for (connection in connections) {
            val callback = connection.callback ?: continue
            callback.stateChanged(newState, null, null)
            // No traffic goes through the stand-in: the counters stay at zero.
            if (newState == State.Connected && connection.bandwidthTimeout > 0) {
                val profileId = ProfileManager.getAllProfiles()?.firstOrNull()?.id ?: 0L
                callback.trafficUpdated(profileId, TrafficStats())
            }
        }
    }
}
