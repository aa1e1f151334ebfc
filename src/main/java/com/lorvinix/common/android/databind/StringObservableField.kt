/*
 * ObservableField of String whose get reads a null stored value as the empty string.
 */
package com.lorvinix.common.android.databind

import androidx.databinding.ObservableField

/**
 * 不为空的 String 类型 ObservableField
 */
open class StringObservableField(value: String = "") : ObservableField<String>(value) {

    override fun get(): String {
        return super.get() ?: ""
    }
}
