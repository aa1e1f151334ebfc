// Replacement written for this project for com.hjq.language's MultiLanguages, which no registry
// here serves (README.md). The chosen locale is saved in SharedPreferences and applied to
// the application's resources, to each activity's base context (attach) and as the default
// locale. Only the members the app calls, plus init, which the application's start calls.
package com.hjq.language

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

object MultiLanguages {
    private const val PREFS = "multi_languages"
    private const val KEY_LANGUAGE = "app_language"
    private var app: Context? = null
    private var listener: OnLanguageListener? = null

    /** Applies the saved locale to the application and follows changes of the system's. */
    fun init(application: Application) {
        app = application
        applyTo(application.resources, getAppLanguage())
        var systemLocale = systemLocale()
        application.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                val newSystemLocale = systemLocale()
                if (newSystemLocale != systemLocale) {
                    listener?.onSystemLocaleChange(systemLocale, newSystemLocale)
                    systemLocale = newSystemLocale
                }
                applyTo(application.resources, getAppLanguage())
            }

            override fun onLowMemory() {}
        })
    }

    /** A context whose configuration carries the app's locale (for attachBaseContext). */
    fun attach(context: Context): Context {
        if (app == null) app = context.applicationContext
        val config = Configuration(context.resources.configuration)
        config.setLocale(savedLocale(context) ?: systemLocale())
        return context.createConfigurationContext(config)
    }

    fun setOnLanguageListener(listener: OnLanguageListener?) {
        this.listener = listener
    }

    /** The saved locale, or the system's while none is saved. */
    fun getAppLanguage(): Locale = savedLocale(app) ?: systemLocale()

    /** Saves the locale and applies it to the application's and the context's resources. */
    fun setAppLanguage(context: Context?, locale: Locale): Boolean {
        val appContext = context?.applicationContext ?: app ?: return false
        val oldLocale = getAppLanguage()
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, locale.toLanguageTag()).commit()
        applyTo(appContext.resources, locale)
        context?.let { applyTo(it.resources, locale) }
        if (oldLocale != locale) listener?.onAppLocaleChange(oldLocale, locale)
        return true
    }

    /** Same language, whatever the country (en and en-US are equal). */
    fun equalsLanguage(locale1: Locale, locale2: Locale): Boolean =
        locale1.language.equals(locale2.language, ignoreCase = true)

    private fun savedLocale(context: Context?): Locale? =
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            ?.getString(KEY_LANGUAGE, null)?.let { Locale.forLanguageTag(it) }

    private fun systemLocale(): Locale = Resources.getSystem().configuration.locales[0]

    @Suppress("DEPRECATION")
    private fun applyTo(resources: Resources, locale: Locale) {
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
