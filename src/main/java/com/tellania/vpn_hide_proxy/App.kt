/*
 * Application entry point that prepares app-wide state before any screen runs. onCreate first
 * fetches two shared view models into companion fields, initializes the shadowsocks Core with
 * MainActivity and installs the default EventBus. It then calls the base onCreate, registers the
 * main and web routes with their autowired injectors, and attaches a language-change listener.
 * WorkManager configuration is delegated to Core, and configuration changes refresh Core's
 * notification channels.
 */
package com.tellania.vpn_hide_proxy

import androidx.work.Configuration
import com.github.shadowsocks.Core
import com.hjq.language.MultiLanguages
import com.hjq.language.OnLanguageListener
import com.lorvinix.common.android.BaseApplication
import com.lorvinix.common.android.utils.LogUtils
import com.tellania.vpn_hide_proxy.event.AppViewModel
import com.tellania.vpn_hide_proxy.event.EventViewModel
import com.tellania.vpn_hide_proxy.config.RouterConfig
import com.tellania.vpn_hide_proxy.ui.main.MainActivity
import com.tellania.vpn_hide_proxy.ui.main.MainActivity__TheRouter__Autowired
import com.tellania.vpn_hide_proxy.ui.web.WebActivity
import com.tellania.vpn_hide_proxy.ui.web.WebActivity__TheRouter__Autowired
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem
import dagger.hilt.android.HiltAndroidApp
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Method
import java.util.Locale

@HiltAndroidApp
class App : BaseApplication() , Configuration.Provider by Core {
    companion object {
        /**
         * These are set in onCreate, and the top-level appViewModel and eventViewModel read them
         * lazily, so touching any of them before onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
        lateinit var appViewModelInstance: AppViewModel
        lateinit var eventViewModelInstance: EventViewModel
    }

    override fun onCreate() {

        //事件总线类初始化
        appViewModelInstance = getAppViewModelProvider().get(AppViewModel::class.java)
        eventViewModelInstance = getAppViewModelProvider().get(EventViewModel::class.java)

        Core.init(BaseApplication.application, MainActivity::class)
        // installDefaultEventBus throws if EventBus.getDefault() was already created, so this must
        // run before any code uses the default bus.
        EventBus.builder().installDefaultEventBus()

        // instance is assigned only after super.onCreate returns, so code run by the base class
        // cannot read App.instance yet.
        super.onCreate()
        instance = this
        // Without TheRouter's Gradle plugin, the routes and their autowired classes are registered here.
        addRouteItem(RouteItem(RouterConfig.MAIN_ROUTE_PATH, MainActivity::class.java.name, "", ""))
        addRouteItem(RouteItem(RouterConfig.WEB_ROUTE_PATH, WebActivity::class.java.name, "", ""))
        // Startup fails with ClassNotFoundException, NoSuchMethodException or ClassCastException
        // if TheRouter's internal layout differs; invoke is passed null because the target method
        // is static.
        @Suppress("UNCHECKED_CAST") // TheRouter.inject reads this index; it is internal to TheRouter
        val autowired = Class.forName("com.therouter.inject.DebugOnlyKt").getMethod("getAutowiredIndex").invoke(null) as HashMap<Class<*>, Method>
        autowired[MainActivity::class.java] = MainActivity__TheRouter__Autowired::class.java.getMethod("autowiredInject", Any::class.java)
        autowired[WebActivity::class.java] = WebActivity__TheRouter__Autowired::class.java.getMethod("autowiredInject", Any::class.java)
        MultiLanguages.setOnLanguageListener(
            object : OnLanguageListener {
                override fun onAppLocaleChange(oldLocale: Locale, newLocale: Locale) {
                    LogUtils.e("MultiLanguages", "监听到应用切换了语种，旧语种：$oldLocale，新语种：$newLocale")
                }

                // System locale changes are ignored here; only app locale switches are logged.
                override fun onSystemLocaleChange(oldLocale: Locale, newLocale: Locale) {
                }
            }
        )
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // This runs on every configuration change, such as a locale or night-mode switch.
        Core.updateNotificationChannels()
    }
}

/**
 * 应用内全局事件
 */
val appViewModel : AppViewModel by lazy { App.appViewModelInstance }

/**
 * 其他全局事件
 */
val eventViewModel : EventViewModel by lazy { App.eventViewModelInstance }
