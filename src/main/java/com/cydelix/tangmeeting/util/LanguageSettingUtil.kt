package com.cydelix.tangmeeting.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/**
 * The meeting screens' language. The chosen code ("zh", "en", "ja") is kept in the app's
 * preferences and applied to the resources by refreshLanguage; with none chosen, the system
 * language is used.
 */
class LanguageSettingUtil private constructor(private val context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun saveLanguage(language: String) {
        preferences.edit().putString(KEY_LANGUAGE, language).apply()
    }

    fun getLanguage(): String? = preferences.getString(KEY_LANGUAGE, null)

    /**
     * Puts the saved language into the app's resource configuration.
     */
    @Suppress("DEPRECATION")
    fun refreshLanguage() {
        val language = getLanguage() ?: return
        val locale = when (language) {
            "zh" -> Locale.SIMPLIFIED_CHINESE
            "en" -> Locale.ENGLISH
            "ja" -> Locale.JAPANESE
            else -> Locale(language)
        }
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * True when the saved language is Chinese, or, with none saved, when the system shows
     * simplified Chinese.
     */
    val isSimpleChinese: Boolean
        get() {
            val language = getLanguage()
            if (language != null) {
                return language == "zh"
            }
            val locale = context.resources.configuration.locales[0]
            return locale.language == "zh" && locale.country != "TW" && locale.country != "HK"
        }

    companion object {
        private const val PREF_NAME = "gnet_language"
        private const val KEY_LANGUAGE = "language"

        @SuppressLint("StaticFieldLeak")
        private var instance: LanguageSettingUtil? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): LanguageSettingUtil {
            return instance ?: LanguageSettingUtil((context ?: com.cydelix.TangSdkApp.appContext).applicationContext).also { instance = it }
        }
    }
}
