/*
 * Converts dp to whole pixels using the application's screen density.
 */
package com.lorvinix.common.android.ktx

import com.lorvinix.common.android.BaseApplication

/**
 * dp 转 px
 */
fun dp2px(dp: Float): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives
    // 27.5 + 0.5, which is 28 px.
    return (dp * BaseApplication.application.resources.displayMetrics.density + 0.5f).toInt()
}
