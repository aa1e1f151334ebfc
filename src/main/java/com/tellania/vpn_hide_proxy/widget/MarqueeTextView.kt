/*
 * Keeps a one-line text scrolling across the view: the init block sets single-line marquee mode
 * for every constructor, and reporting focus as always held lets the marquee run even though the
 * view never takes focus.
 */
package com.tellania.vpn_hide_proxy.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A single-line text that scrolls without needing focus (the promotion code on home).
 */
class MarqueeTextView : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // A repeat limit of -1 makes the marquee scroll without end.
        marqueeRepeatLimit = -1
    }

    override fun isFocused(): Boolean = true
}
