package com.lorvinix.common.android.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 系统缺陷修复
 */
class AndroidBugFixUtils {

    /**
     * InputMethodManager keeps the last focused views; clears those that belong to [activity] so
     * the destroyed activity can be collected.
     */
    fun fixSoftInputLeaks(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
        for (name in arrayOf("mLastSrvView", "mCurRootView", "mServedView", "mNextServedView")) {
            try {
                val field = InputMethodManager::class.java.getDeclaredField(name)
                field.isAccessible = true
                val view = field.get(imm) as? View ?: continue
                if (view.context === activity) field.set(imm, null)
            } catch (e: Exception) {
                // 该系统版本没有此字段
            }
        }
    }
}
