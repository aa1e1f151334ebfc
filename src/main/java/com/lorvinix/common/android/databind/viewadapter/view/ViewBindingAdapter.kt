/*
 * Data binding adapter that turns the onClickCommand and isThrottleFirst layout attributes into a
 * click listener that runs a BindingCommand, optionally ignoring repeat clicks within one second.
 */
package com.lorvinix.common.android.databind.viewadapter.view

import android.os.SystemClock
import android.view.View
import androidx.databinding.BindingAdapter
import com.lorvinix.common.android.databind.command.BindingCommand

class ViewBindingAdapter {

    companion object {
        /**
         * 防重复点击的间隔（毫秒）
         */
        private const val CLICK_INTERVAL = 1000L

        /**
         * 点击执行命令；isThrottleFirst 为 true 时，间隔内的重复点击被忽略
         */
        @BindingAdapter(value = ["onClickCommand", "isThrottleFirst"], requireAll = false)
        @JvmStatic
        fun onClickCommand(view: View, clickCommand: BindingCommand<*>?, isThrottleFirst: Boolean) {
            // The listener captures this variable, so each bound view keeps its own last-click
            // time, and rebinding installs a new listener starting from 0.
            var lastClick = 0L
            view.setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                // Example: clicks at 5000 ms and 5600 ms are 600 ms apart, under 1000, so the
                // second is dropped. With requireAll false, a missing isThrottleFirst arrives as
                // false and no click is dropped.
                if (isThrottleFirst && now - lastClick < CLICK_INTERVAL) return@setOnClickListener
                lastClick = now
                clickCommand?.execute()
            }
        }
    }
}
