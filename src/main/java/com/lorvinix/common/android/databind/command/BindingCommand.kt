/*
 * Wraps an optional BindingAction; execute runs it, and does nothing when the action is null.
 */
package com.lorvinix.common.android.databind.command

/**
 * 绑定到控件的命令，由 ViewBindingAdapter 在点击时执行
 */
class BindingCommand<T>(private val action: BindingAction?) {

    /**
     * 执行命令
     */
    fun execute() {
        action?.call()
    }
}
