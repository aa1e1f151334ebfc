/*
 * Callback with no arguments; as a fun interface it accepts a plain Kotlin lambda.
 */
package com.lorvinix.common.android.databind.command

/**
 * 无参的绑定回调
 */
fun interface BindingAction {
    fun call()
}
