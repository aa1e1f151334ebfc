/*
 * Activity base that builds its DataBinding from the DB type argument by calling that class's
 * static inflate(LayoutInflater) through reflection. It binds mViewModel to the layout variable
 * viewModelId and lets the ViewModel observe the activity lifecycle.
 */
package com.lorvinix.common.android.ui.activity

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.lorvinix.common.android.databind.getGenericClazz
import com.lorvinix.common.android.mvvm.v.BaseVmActivity
import com.lorvinix.common.android.mvvm.vm.BaseViewModel

/**
 * 包含 ViewModel 和 DataBinding 的 Activity 基类，DB 由泛型参数创建
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mBinding: DB

    /**
     * 布局由 DB 提供，不再使用
     */
    override fun layoutId(): Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun initDataBind(): View? {
        // getGenericClazz walks up the superclasses, so a subclass of a concrete activity still
        // finds DB; it throws IllegalArgumentException when no ViewDataBinding type argument
        // exists.
        val clazz = getGenericClazz(this, ViewDataBinding::class.java)
        mBinding = clazz.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DB
        mBinding.setVariable(viewModelId, mViewModel)
        // Lets LiveData used in the layout update the views while this activity is active.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(mViewModel)
        return mBinding.root
    }
}
