package com.lorvinix.common.android.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.lorvinix.common.android.BaseApplication

/**
 * 根据  [stringRes]  获取资源文件里的文本
 */
fun getString(stringRes: Int): String = BaseApplication.application.getString(stringRes)

/**
 * 获取资源文件里的图片
 */
fun getDrawable(drawableRes: Int) = BaseApplication.application.getDrawable(drawableRes)

/**
 * 获取主题色值
 */
@ColorInt
fun getColor(colorRes: Int) = BaseApplication.application.getColor(colorRes)
