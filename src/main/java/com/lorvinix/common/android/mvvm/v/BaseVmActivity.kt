/*
 * A base activity that runs a ViewModel, resolved by getVmClazz, through a fixed creation
 * sequence. onCreate builds the ViewModel, reads its variable id, subscribes to the ViewModel's uc
 * finish and back events, and sets the content from initDataBind or layoutId. It then injects
 * router parameters, registers with EventBus when the class carries RegisterEventBus, and calls
 * initData, initView, createObserver and setStatusBar in that order. onDestroy unregisters from
 * EventBus only if it registered. attachBaseContext passes the context through MultiLanguages.
 */
package com.lorvinix.common.android.mvvm.v

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.hjq.language.MultiLanguages
import com.lorvinix.common.android.databind.getVmClazz
import com.lorvinix.common.android.mvvm.vm.BaseViewModel
import com.lorvinix.common.android.utils.AndroidBugFixUtils
import com.lorvinix.common.android.utils.EventBusUtils
import com.lorvinix.common.android.utils.RegisterEventBus
import com.therouter.TheRouter
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity

/**
 * 专注VM，管理databind、viewModelId
 *
 */
abstract class BaseVmActivity<VM : BaseViewModel> : RxAppCompatActivity() {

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

    /**
     * mViewModel must be assigned before registerUIChangeLiveDataCallBack and before the subclass
     * hooks run, because they all read this lateinit field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化ViewModel
        mViewModel = createViewModel()
        viewModelId = initVariableId()

        //注册UI变化事件回调
        registerUIChangeLiveDataCallBack()
        // A non-null view from initDataBind takes precedence, and layoutId is used only when it
        // returns null.
        val databind = initDataBind()
        if (databind != null) {
            setContentView(databind)
        } else {
            setContentView(layoutId())
        }
        //注入路由参数
        TheRouter.inject(this)
        //注册eventBus
        if (javaClass.isAnnotationPresent(RegisterEventBus::class.java)) {
            // The flag records the registration, so onDestroy unregisters only what was registered
            // here.
            mHaveRegisterEventBus = true
            EventBusUtils.register(this)
        }
        // This runs after setContentView and router injection, so the subclass hooks can find
        // views and injected fields.
        init(savedInstanceState)
        setStatusBar()
    }

    private fun registerUIChangeLiveDataCallBack() {
        //关闭界面
        mViewModel.uc?.finishResult?.observe(this, Observer { t ->

            if (t != null) {
                // A null result value is ignored, so posting null to finishResult neither sets a
                // result nor finishes the activity.
                setResult(t)
                finish()
            }
        })

        //关闭界面
        mViewModel.uc?.finishEvent?.observe(this, Observer {
            finish()
        })

        //关闭上一层
        mViewModel.uc?.onBackPressedEvent?.observe(this, Observer {
            onBackPressed()
        })
    }

    /**
     * The hooks run in a fixed order: initData, then initView, then createObserver.
     */
    private fun init(savedInstanceState: Bundle?) {
        initData()
        initView()
        createObserver()
    }

    /**
     * @return ViewModel
     */
    private fun createViewModel(): VM {
        // The ViewModel is scoped to this activity, so the same instance of the class that
        // getVmClazz resolves is returned across configuration changes.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    /**
     * The default returns null, which makes onCreate fall back to layoutId.
     */
    open fun initDataBind():View?{
        return null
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
    abstract fun createObserver()

    override fun onDestroy() {
        if (mHaveRegisterEventBus) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
        //修复软键盘导致的内存泄漏
        AndroidBugFixUtils().fixSoftInputLeaks(this)
    }

    /**
     * 设置状态栏
     */
    open fun setStatusBar() {}

    /**
     * The base context is wrapped through MultiLanguages before the activity attaches it, so
     * resources resolve with the language it applies.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }
}
