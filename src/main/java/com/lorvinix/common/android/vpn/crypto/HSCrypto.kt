/*
 * Keeps one shared crypto session for VPN traffic, backed by a native packet encoder. On first use
 * it restores that encoder from the Base64 session id and root secret saved in shared preferences,
 * or else starts a fresh one from the built-in public key. encode encrypts a UTF-8 string under a
 * command code, and decode parses server replies. decode wipes the stored session when a reply
 * fails or carries an error, and saves the new session after a good reply. Both are synchronized
 * on the instance and turn exceptions into null.
 */
package com.lorvinix.common.android.vpn.crypto

import android.util.Log
import com.lorvinix.common.android.utils.LogUtils
import com.lorvinix.common.android.utils.SpUtils
import com.lorvinix.common.android.vpn.config.KeyConfig
import java.nio.charset.StandardCharsets
import java.util.Arrays

/**加密检验*/
class HSCrypto private constructor() {
    /**
     * Swapped by resetEncoder; encode and decode dereference it with !!, so they throw and return
     * null while it is null.
     */
    var encoder: HSPacketClientEncoder? = null//加密编码器
    var ver = KeyConfig.ClientVersion//客户端版本
    var device = KeyConfig.deviceAndroid//设备类型

    init {
        synchronized(this) {
            val sessionId = SpUtils.getString("SESSION_ID", "")
            val rootSecret = SpUtils.getString("ROOT_SECRET", "")
            // A session is restored only when both saved strings are non-empty; if either is
            // missing, a new handshake state is built.
            this.encoder = if (!sessionId.isNullOrEmpty() && !rootSecret.isNullOrEmpty()) {
                HSPacketClientEncoder(sessionId, rootSecret)
            } else {
                LogUtils.e("fromNew")
                HSPacketClientEncoder()
            }
        }
    }

    /**
     * Drops the live session and blanks the saved id and root secret, so the next start does not
     * restore it.
     */
    fun resetEncoder() {
        encoder = HSPacketClientEncoder()
        clearSessionId()
    }

    private fun clearSessionId() {
        SpUtils.putString("SESSION_ID", "")
        SpUtils.putString("ROOT_SECRET", "")
    }

    /**
     * Persists only session ids longer than 6 bytes, so a 6-byte id is ignored. The AES key is
     * derived natively from the root secret for the Android device type.
     */
    private fun saveSessionId(packet: ServerPacket) {
        val rootSecret = encoder!!.GetRootSecret()
        if (packet.sessId.size > 6) {
            val rootSecretStr = DigitalTrans.Base64_encode(rootSecret)
            val aesKey = DigitalTrans.Base64_encode(GetAesKey(rootSecret, KeyConfig.deviceAndroid))
            val sessionIdStr = DigitalTrans.Base64_encode(packet.sessId)
            val sessionIdStrCache = SpUtils.getString("SESSION_ID", "")
            val rootSecretStrCache = SpUtils.getString("ROOT_SECRET", "")
            // When the cached id and root secret already match, all three writes are skipped.
            if (!sessionIdStrCache.isNullOrEmpty() && !rootSecretStrCache.isNullOrEmpty()) {
                if (sessionIdStrCache == sessionIdStr && rootSecretStrCache == rootSecretStr) {
                    return
                }
            }
            SpUtils.putString("SESSION_ID", sessionIdStr)
            SpUtils.putString("AES_KEY",aesKey)
            SpUtils.putString("ROOT_SECRET", rootSecretStr)
        }
    }

    /**由根密钥派生AES密钥*/
    external fun GetAesKey(rootSecret: ByteArray?, type: Int): ByteArray?


    @Synchronized
    fun decode(arg: ByteArray?): ServerPacket? {
        try {
            // A null input is only logged with a stack trace; it is still handed to the native
            // decoder.
            if (arg == null) {
                LogUtils.e("HSCrypto decode arg == null")
                LogUtils.e(Log.getStackTraceString(Throwable()))
            }
            val packet = encoder!!.DecodePack(arg)
            // A null result means the reply could not be decoded, so the saved session and key are
            // wiped.
            if (packet == null) {
                LogUtils.e("SessionId: Clear")
                SpUtils.putString("SESSION_ID", "")
                SpUtils.putString("AES_KEY", "")
                SpUtils.putString("ROOT_SECRET", "")
                return null
            }
            // On a server error code, the stored session is cleared but the packet is still
            // returned so the caller can read the error and message.
            if (packet.error != 0) {
                LogUtils.e("Request Success: SessionId: " + Arrays.toString(packet.sessId) + ", ErrorCode: " + packet.error)
                LogUtils.e("server decode error, packet.error" + packet.error + ", message:" + packet.message + "--end")
                SpUtils.putString("SESSION_ID", "")
                SpUtils.putString("AES_KEY", "")
                SpUtils.putString("ROOT_SECRET", "")
                return packet
            }
            saveSessionId(packet)
            return packet
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d("HSCrypto decode Exception:" + e.message)
        }
        return null
    }

    /**
     * Encrypts the UTF-8 bytes of arg under cmd, returning null instead of throwing.
     */
    @Synchronized
    fun encode(cmd: Int, arg: String): ByteArray? {
        try {
            return encoder!!.EncodePack(arg.toByteArray(StandardCharsets.UTF_8), cmd)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d("HSCrypto encode Exception:" + e.message)
        }
        return null
    }

    companion object {
        /**
         * Built once under a lock, so the init block reads preferences exactly once.
         */
        val instance: HSCrypto by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            HSCrypto()
        }

        @JvmStatic
        external fun VerifyBuffer(buf: ByteArray?, pubkey: String?, signature: String?): Int

        //这里是DNS解密接口
        @JvmStatic
        external fun dnsDecode(data: String?, pub: String?, domain: String?): String?
    }
}
