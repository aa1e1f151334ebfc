/*
 * Application base that makes app resources use the selected language and initializes storage,
 * language and routing in onCreate. It also keeps one ViewModelStore for the life of the process,
 * so screens can share app-wide ViewModels. The companion's application reference is set in the
 * instance initializer, before attachBaseContext or onCreate runs.
 */
package com.lorvinix.common.android

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.hjq.language.MultiLanguages
import com.lorvinix.common.android.utils.SpUtils
import com.therouter.TheRouter

/**
 * Application基类：全局 ViewModel、缓存、语言、路由
 */
open class BaseApplication : Application() {

    companion object {
        /**
         * Set on construction, so subclasses may read it before super.onCreate.
         */
        lateinit var application: Application
    }

    /**
     * 应用级 ViewModel 的存储，随应用存活
     */
    private val mAppViewModelStore = ViewModelStore()

    init {
        application = this
    }

    override fun attachBaseContext(base: Context) {
        // 应用资源使用所选语言
        super.attachBaseContext(MultiLanguages.attach(base))
    }

    override fun onCreate() {
        super.onCreate()
        SpUtils.initMMKV(this)
        MultiLanguages.init(this)
        TheRouter.init(this)
    }

    /**
     * 获取应用级 ViewModelProvider
     */
    fun getAppViewModelProvider(): ViewModelProvider {
        // Each call builds a new provider over the same store, so asking twice for one ViewModel
        // class returns the same instance.
        return ViewModelProvider(
            mAppViewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        )
    }
}
