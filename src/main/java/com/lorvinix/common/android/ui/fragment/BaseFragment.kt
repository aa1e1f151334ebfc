package com.lorvinix.common.android.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.lorvinix.common.android.databind.getGenericClazz
import com.lorvinix.common.android.mvvm.v.BaseVmFragment
import com.lorvinix.common.android.mvvm.vm.BaseViewModel

/**
 * 包含 ViewModel 和 DataBinding 的 Fragment 基类，DB 由泛型参数创建
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {

    lateinit var mBinding: DB

    /**
     * 布局由 DB 提供，不再使用
     */
    override fun layoutId(): Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val clazz = getGenericClazz(this, ViewDataBinding::class.java)
        mBinding = clazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as DB
        mBinding.setVariable(viewModelId, mViewModel)
        mBinding.lifecycleOwner = viewLifecycleOwner
        // Added once: a repeated add for the same lifecycle is ignored when the view is recreated.
        lifecycle.addObserver(mViewModel)
        return mBinding.root
    }
}
