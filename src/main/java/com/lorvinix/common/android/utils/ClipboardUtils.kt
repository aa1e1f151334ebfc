/*
 * Puts plain text on the system clipboard, labeled "text", through the application context.
 */
package com.lorvinix.common.android.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.lorvinix.common.android.BaseApplication

/**
 * 剪贴板工具
 */
object ClipboardUtils {

    fun copyToClipboard(text: String) {
        val clipboard =
            BaseApplication.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever clip is currently on the primary clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
