/*
 * Mutable holder for nullable session id, root secret and per-purpose key strings.
 */
package com.lorvinix.common.android.vpn.crypto

class SessionInfo {
    var androidAesKey: String? = null
    var androidWebKey: String? = null
    var androidFileKey: String? = null
    var sessionId: String? = null
    var rootSecret:String? = null
}
