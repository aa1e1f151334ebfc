package com.lorvinix.common.android.utils

/**
 * 标识的类注册 eventBus 事件
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RegisterEventBus
