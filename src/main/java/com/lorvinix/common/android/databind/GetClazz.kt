package com.lorvinix.common.android.databind

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * 获取当前类泛型里的 ViewModel 类型
 */
@Suppress("UNCHECKED_CAST")
fun <VM : ViewModel> getVmClazz(obj: Any): Class<VM> {
    return getGenericClazz(obj, ViewModel::class.java) as Class<VM>
}

/**
 * Walks up the superclasses of [obj] and returns the first type argument that is a subclass of
 * [superType], so subclasses of a generic base (such as Hilt_MainActivity) work as well.
 */
fun getGenericClazz(obj: Any, superType: Class<*>): Class<*> {
    var clazz: Class<*>? = obj.javaClass
    while (clazz != null) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                if (it is Class<*> && superType.isAssignableFrom(it)) return it
            }
        }
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("${obj.javaClass.name} has no type argument of ${superType.name}")
}
