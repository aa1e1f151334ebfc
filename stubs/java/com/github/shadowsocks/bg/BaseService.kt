// Plain stand-in for shadowsocks' BaseService (README.md): the tunnel's states, in the order
// whose ordinals IShadowsocksService.state reports.
package com.github.shadowsocks.bg

object BaseService {
    enum class State(val canStop: Boolean = false) {
        Idle,
        Connecting(true),
        Connected(true),
        Stopping,
        Stopped
    }
}
