/*
 * Sets the status bar color and switches its icons between dark and light by changing the window
 * flags and the decor view's system UI visibility bits.
 */
package com.lorvinix.common.android.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

/**
 * 状态栏工具
 */
object StatusBarUtil {

    /**
     * 设置不透明的状态栏颜色
     */
    fun setColorNoTranslucent(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        // A translucent status bar ignores statusBarColor, and the color is only painted when the
        // window draws the system bar backgrounds, so both flags are set before the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /**
     * 浅色状态栏：深色图标和文字
     */
    fun setLightMode(activity: Activity) {
        val decorView = activity.window.decorView
        // ORs in the light-status-bar bit and leaves the other visibility bits as they were.
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * 深色状态栏：浅色图标和文字
     */
    fun setDarkMode(activity: Activity) {
        val decorView = activity.window.decorView
        // ANDs with the inverted bit, which clears only the light-status-bar flag.
        decorView.systemUiVisibility =
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
