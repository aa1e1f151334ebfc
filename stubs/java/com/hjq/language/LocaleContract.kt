// Replacement written for this project for com.hjq.language's LocaleContract (README.md):
// the two locales the app offers.
package com.hjq.language

import java.util.Locale

object LocaleContract {
    fun getSimplifiedChineseLocale(): Locale = Locale.SIMPLIFIED_CHINESE

    fun getEnglishLocale(): Locale = Locale.ENGLISH
}
