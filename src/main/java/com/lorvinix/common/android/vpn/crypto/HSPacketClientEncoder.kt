/*
 * Kotlin wrapper over the native library loaded as "hspacket". One constructor starts a new
 * session from the Base64 public key in KeyConfig. The other restores a session from a Base64
 * session id and root secret. Both pass the client version and Android device type to native
 * setup, then decode, encode and root-secret calls go to native code.
 */
package com.lorvinix.common.android.vpn.crypto

import android.util.Base64
import com.lorvinix.common.android.utils.LogUtils
import com.lorvinix.common.android.vpn.config.KeyConfig

/**构建客户端加密*/
class HSPacketClientEncoder {
    companion object {
        @JvmStatic
        var nativeClsPtr: Long = 0

        /**
         * Runs with the class's static initialization, so the library is loaded before any
         * constructor calls native code.
         */
        init { System.loadLibrary("hspacket") }
    }

    constructor() {
        LogUtils.e("HSPacketClientEncoder publicKey:"+KeyConfig.newPubkey)
        val publicKey=Base64.decode(KeyConfig.newPubkey,Base64.DEFAULT)
        createNativeEncoder(publicKey,KeyConfig.ClientVersion,KeyConfig.deviceAndroid)
    }
    /**
     * Both strings must be valid Base64, otherwise android.util.Base64 throws before native setup.
     */
    constructor(sessId:String,rootSecret: String) {
        val sessIdBytes= Base64.decode(sessId,Base64.DEFAULT)
        val rootSecretBytes= Base64.decode(rootSecret,Base64.DEFAULT)
        createNativeEncoder(sessIdBytes,rootSecretBytes,KeyConfig.ClientVersion,KeyConfig.deviceAndroid)
    }
    //type 为设备类型
    external fun createNativeEncoder(pubKey:ByteArray,ver :Int,type:Int)
    //type 为设备类型
    external fun createNativeEncoder(sessId:ByteArray,aesKey:ByteArray,ver :Int,type: Int)
    /**
     * Returns null when decoding fails, and HSCrypto treats that as a lost session.
     */
    external fun DecodePack(data: ByteArray?): ServerPacket?
    external fun EncodePack(data: ByteArray?, cmd: Int): ByteArray?
    external fun DestoryNativeEncoder()
    external fun GetRootSecret():ByteArray
}
