// Replacement written for this project for com.hjq.language's OnLanguageListener
// (README.md): told by MultiLanguages when the app's or the system's locale changes.
package com.hjq.language

import java.util.Locale

interface OnLanguageListener {
    fun onAppLocaleChange(oldLocale: Locale, newLocale: Locale)

    fun onSystemLocaleChange(oldLocale: Locale, newLocale: Locale)
}
