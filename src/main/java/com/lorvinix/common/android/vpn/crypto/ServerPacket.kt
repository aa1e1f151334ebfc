/*
 * Holds a decoded server reply: command, error code, message, session id and output.
 */
package com.lorvinix.common.android.vpn.crypto

class ServerPacket(var cmd: Int, var error: Int, msg: String, var sessId: ByteArray, out: ByteArray) {
    var message: String = msg
    var output: ByteArray = out
}
