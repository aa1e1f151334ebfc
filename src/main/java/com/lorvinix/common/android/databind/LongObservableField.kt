/*
 * ObservableField of Long whose get reads a null stored value as 0L.
 */
package com.lorvinix.common.android.databind

import androidx.databinding.ObservableField

/**
 * 不为空的 Long 类型 ObservableField
 */
open class LongObservableField(value: Long = 0L) : ObservableField<Long>(value) {

    override fun get(): Long {
        return super.get() ?: 0L
    }
}
