/*
 * Writes messages to logcat at error, debug or info level, under the tag LogUtils unless a tag is
 * given.
 */
package com.lorvinix.common.android.utils

import android.util.Log

/**
 * 日志工具
 */
object LogUtils {

    private const val TAG = "LogUtils"

    fun e(msg: Any?) = e(TAG, msg)

    fun e(tag: String, msg: Any?) {
        // Calling toString on a null msg yields "null" instead of throwing.
        Log.e(tag, msg.toString())
    }

    fun d(msg: Any?) {
        Log.d(TAG, msg.toString())
    }

    fun i(msg: Any?) {
        Log.i(TAG, msg.toString())
    }
}
