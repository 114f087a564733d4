/*
 * Reports whether the app configuration's locale has the language code en, ignoring case; any
 * other language, or no locale, gives false.
 */
package com.sellelor.common.baselib.util

import android.content.Context

/**
 * Des: app语言工具类-区别于系统语言
 */
object LanguageUtil {

    /**
     * app语言是大陆还是英语 Mainland、Macao、Hk、Tw = zh,而英文en,这里不做区分
     */
    fun isEn(context: Context): Boolean {
        return "en".equals(getLanguage(context), ignoreCase = true)
    }

    private fun getLanguage(context: Context) = context.resources.configuration.locale?.language ?: ""
}
