/*
 * ObservableField of Int whose get reads a null stored value as 0.
 */
package com.lorvinix.common.android.databind

import androidx.databinding.ObservableField

/**
 * 不为空的 Int 类型 ObservableField
 */
open class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {

    override fun get(): Int {
        return super.get() ?: 0
    }
}
