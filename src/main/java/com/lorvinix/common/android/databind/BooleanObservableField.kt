/*
 * ObservableField of Boolean whose get never returns null: a null stored value reads as false.
 */
package com.lorvinix.common.android.databind

import androidx.databinding.ObservableField

/**
 * 不为空的 Boolean 类型 ObservableField
 */
open class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {

    override fun get(): Boolean {
        return super.get() ?: false
    }
}
