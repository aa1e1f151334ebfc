/*
 * Shows a short toast with the application context, posting it to the main looper when called from
 * another thread.
 */
package com.lorvinix.common.android.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.lorvinix.common.android.BaseApplication

/**
 * 显示短 Toast，可在任意线程调用
 */
fun toast(text: String) {
    val show = { Toast.makeText(BaseApplication.application, text, Toast.LENGTH_SHORT).show() }
    // Comparing the loopers tells whether this is the main thread; a thread without a looper gets
    // null here and posts.
    if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post { show() }
}

/**
 * 显示资源文件里的文本
 */
fun toast(@StringRes stringRes: Int) = toast(getString(stringRes))
