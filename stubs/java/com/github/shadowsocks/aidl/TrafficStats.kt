// Plain stand-in for shadowsocks' TrafficStats (README.md): bytes sent and received, and
// their rates in bytes per second.
package com.github.shadowsocks.aidl

data class TrafficStats(
    val txRate: Long = 0L,
    val rxRate: Long = 0L,
    val txTotal: Long = 0L,
    val rxTotal: Long = 0L
)
