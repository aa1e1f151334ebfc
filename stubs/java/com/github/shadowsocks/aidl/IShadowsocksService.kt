// Plain stand-in for shadowsocks' IShadowsocksService (README.md): the tunnel's state, as
// the ordinal of BaseService.State.
package com.github.shadowsocks.aidl

interface IShadowsocksService {
    val state: Int
}
