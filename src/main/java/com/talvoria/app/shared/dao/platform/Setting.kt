package com.talvoria.app.shared.dao.platform

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.talvoria.app.shared.defaultJson
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class)
class Setting constructor(private val context: Context) {

    /**
     * This is the app-wide default preferences file, so these keys share one namespace with any
     * other code using that file.
     */
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * commit() writes synchronously and blocks the calling thread until the value is on disk.
     */
    fun putString(key: String, value: String) {
        preferences.edit().apply {
            putString(key, value)
            commit()
        }
    }

    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    fun putLong(key: String, value: Long) {
        preferences.edit().apply {
            putLong(key, value)
            commit()
        }
    }

    /**
     * A missing key reads as 0, so it cannot be told apart from a stored 0.
     */
    fun getLong(key: String): Long {
        return preferences.getLong(key, 0)
    }

    inline fun <reified T> putObject(key: String, value: T) {
        preferences.edit().apply {
            putString(key, defaultJson.encodeToString(serializer(), value))
            commit()
        }
    }

    /**
     * Returns null only when the key is absent. Stored JSON that does not fit T makes decoding
     * throw, so read with the same T that was written.
     */
    inline fun <reified  T> getObject(key: String): T? {
        val str = preferences.getString(key, null)?: return null
        return defaultJson.decodeFromString(serializer(), str)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().apply {
            putBoolean(key, value)
            commit()
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun remove(key: String) {
        preferences.edit().apply {
            remove(key)
            commit()
        }
    }
}
