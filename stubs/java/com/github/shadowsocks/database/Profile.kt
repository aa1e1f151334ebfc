// Plain stand-in for shadowsocks' Profile (README.md): one server's settings, as the app
// fills them from an ss:// link.
package com.github.shadowsocks.database

data class Profile(
    var id: Long = 0L,
    var host: String = "",
    var remotePort: Int = 8388,
    var password: String = "",
    var method: String = "aes-256-gcm"
)
