/*
 * Wraps the MMKV key-value store behind typed put and get calls, keyed by the constants below.
 * MMKV has to be initialized through initMMKV before the other calls are used. Each typed put and
 * get method fetches the default MMKV instance afresh on every call, and the object keeps no state
 * of its own. Those methods return null when no instance is available, so callers can tell that
 * case apart from a failed write or a stored default.
 */
package com.lorvinix.common.android.utils

import android.content.Context
import com.tencent.mmkv.MMKV

object SpUtils {

    /**
     * Returns whatever MMKV.initialize gives back for this context, which is the root directory
     * path of its storage.
     */
    fun initMMKV(context: Context): String? {
        return MMKV.initialize(context)
    }

    /**
     * 缓存使用的 key
     */
    const val UI_MODE = "UI_MODE"
    const val UI_MODE_INDEX = "UI_MODE_INDEX"
    const val AES_KEY = "AES_KEY"
    const val FEEDBACK_EMAIL = "FEEDBACK_EMAIL"
    const val ROOT_SECRET = "ROOT_SECRET"
    const val UID = "UID"
    const val TOKEN = "TOKEN"
    const val GAID = "GAID"
    const val SESSION_ID = "SESSION_ID"
    const val VIP_STATUS = "VIP_STATUS"
    const val SHARE_URL = "SHARE_URL"
    const val PROMOTION_CODE = "PROMOTION_CODE"
    const val SKIP_CHECK = "SKIP_CHECK"


    /**
     * 按 value 的类型缓存 key 对应的值，不支持的类型返回 false
     */
    fun put(key: String, value: Any): Boolean? {
        // Dispatch is by runtime type, so an Int goes to putInt and must be read back with getInt,
        // not getLong; a Short, Char or any other type falls to the else branch and nothing is
        // stored.
        return when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Double -> putDouble(key, value)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            else -> false
        }
    }

    fun putString(key: String, value: String): Boolean? {
        val mmkv = MMKV.defaultMMKV()
        // The safe call yields null when there is no default instance, matching the explicit null
        // checks in the other methods.
        return mmkv?.encode(key, value)
    }

    fun getString(key: String, defValue: String): String? {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            // defValue comes back when the key is absent; null from this method means only that
            // there was no instance.
            return mmkv.decodeString(key, defValue)
        }
        return null
    }

    fun putInt(key: String, value: Int): Boolean? {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            return mmkv.encode(key, value)
        }
        return null
    }

    /**
     * Reads must use the type the value was written with, e.g. a value stored by putLong is read
     * with getLong.
     */
    fun getInt(key: String, defValue: Int): Int? {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            return mmkv.decodeInt(key, defValue)
        }
        return null
    }

    fun putLong(key: String, value: Long): Boolean? {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            return mmkv.encode(key, value)
        }
        return null
    }

    fun getLong(key: String, defValue: Long): Long? {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            return mmkv.decodeLong(key, defValue)
        }
        return null
    }

    fun putDouble(key: String, value: Double): Boolean? {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            return mmkv.encode(key, value)
        }
        return null
    }

    fun getDouble(key: String, defValue: Double): Double? {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            return mmkv.decodeDouble(key, defValue)
        }
        return null
    }

    fun putFloat(key: String, value: Float): Boolean? {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            return mmkv.encode(key, value)
        }
        return null
    }

    fun getFloat(key: String, defValue: Float): Float? {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            return mmkv.decodeFloat(key, defValue)
        }
        return null
    }

    fun putBoolean(key: String, value: Boolean): Boolean? {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            return mmkv.encode(key, value)
        }
        return null
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean? {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            return mmkv.decodeBool(key, defValue)
        }
        return null
    }

    fun contains(key: String): Boolean? {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            // True for a key written by any of the put methods, whatever its value type.
            return mmkv.contains(key)
        }
        return null
    }
}
