/*
 * The fragment counterpart of the activity base: onCreate injects router parameters, builds the
 * fragment-scoped ViewModel through getVmClazz and reads its variable id. onCreateView inflates
 * layoutId without attaching the view to the container. onViewCreated registers with EventBus when
 * the class has RegisterEventBus, observes the ViewModel's uc events against viewLifecycleOwner,
 * then calls initData, initView and initObserver. The finish and back events act on the host
 * activity, not on the fragment.
 */
package com.lorvinix.common.android.mvvm.v

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvinix.common.android.databind.getVmClazz
import com.lorvinix.common.android.mvvm.vm.BaseViewModel
import com.lorvinix.common.android.utils.EventBusUtils
import com.lorvinix.common.android.utils.RegisterEventBus
import com.therouter.TheRouter
import com.trello.rxlifecycle4.components.support.RxFragment

/**
 * 专注VM，管理databind、viewModelId
 *
 */
abstract class BaseVmFragment<VM : BaseViewModel>() : RxFragment() {

    /**
     * 是否注册了EventBus
     */
    private var mHaveRegisterEventBus = false

    /**
     * 获取ViewModel
     */
    lateinit var mViewModel: VM

    /**
     * 获取ViewModelId
     */
    var viewModelId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router injection comes before ViewModel creation, so injected fields are already set
        // when initVariableId runs.
        TheRouter.inject(this)
        mViewModel = createViewModel()
        viewModelId = initVariableId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //注册eventBus
        if (javaClass.isAnnotationPresent(RegisterEventBus::class.java)) {
            mHaveRegisterEventBus = true
            EventBusUtils.register(this)
        }
        //注册UI变化事件回调
        registerUIChangeLiveDataCallBack()
        initData()
        initView()
        initObserver()

    }

    /**
     * The observers bind to viewLifecycleOwner, so they are removed when the view is destroyed and
     * added again on the next onViewCreated.
     */
    private fun registerUIChangeLiveDataCallBack() {
        //关闭界面
        mViewModel.uc?.finishResult?.observe(viewLifecycleOwner, Observer { t ->
            if (t != null) {
                // activity is null while the fragment is detached, and the safe calls then turn
                // the event into a no-op.
                activity?.setResult(t)
                activity?.finish()
            }
        })

        //关闭界面
        mViewModel.uc?.finishEvent?.observe(viewLifecycleOwner, Observer {
            activity?.finish()
        })

        //关闭上一层
        mViewModel.uc?.onBackPressedEvent?.observe(viewLifecycleOwner, Observer {
            activity?.onBackPressed()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            layoutId(),
            container,
            false
        )
    }

    override fun onDestroy() {
        if (mHaveRegisterEventBus) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }

    /**
     * @return ViewModel
     */
    private fun createViewModel(): VM {
        // ViewModelProvider(this) scopes the ViewModel to the fragment, not the host activity, so
        // sibling fragments do not share it.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    //初始化ViewModel的id
    abstract fun initVariableId(): Int

    /**
     * @return 布局文件
     */
    abstract fun layoutId(): Int

    /**
     * 初始化View控件
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * ViewModel的数据监听
     */
    abstract fun initObserver()


}
