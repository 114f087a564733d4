package com.sellelor.common.utils.store

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Key-value store kept in SharedPreferences. Strings, numbers and booleans are stored as such;
 * any other object is stored as JSON together with its class, and read back as that class.
 * init(context).build() must run before the first get or put.
 */
object DataStore {
    private const val DEFAULT_NAME = "gnet_data_store"
    private const val CLASS_KEY_PREFIX = "__class__"

    private lateinit var preferences: SharedPreferences
    private val gson = Gson()

    fun init(context: Context): Builder = Builder(context.applicationContext)

    class Builder internal constructor(private val context: Context) {
        private var name: String = DEFAULT_NAME

        fun name(name: String): Builder {
            this.name = name
            return this
        }

        fun build() {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        }
    }

    /**
     * The stored value, or null when the key is absent.
     */
    operator fun get(key: String): Any? {
        val className = preferences.getString(CLASS_KEY_PREFIX + key, null)
        if (className != null) {
            val json = preferences.getString(key, null) ?: return null
            val classes = className.split(",").map { Class.forName(it) }
            if (classes.size == 1) return gson.fromJson(json, classes[0])
            return gson.fromJson(json, TypeToken.getParameterized(classes[0], *classes.drop(1).toTypedArray()).type)
        }
        return preferences.all[key]
    }

    /**
     * The stored value, or default when the key is absent.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T {
        if (!preferences.contains(key)) return default
        return (get(key) ?: default) as T
    }

    fun <T> put(key: String, value: T?) {
        val editor = preferences.edit().remove(CLASS_KEY_PREFIX + key)
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> {
                // a collection or map also records the class of its first element (key and value)
                val elementClasses = when (value) {
                    is Collection<*> -> listOfNotNull(value.firstOrNull()?.javaClass)
                    is Map<*, *> -> value.entries.firstOrNull().let { listOfNotNull(it?.key?.javaClass, it?.value?.javaClass) }
                    else -> emptyList()
                }.takeIf { it.size == (value as Any).javaClass.typeParameters.size }.orEmpty()
                editor.putString(key, gson.toJson(value)).putString(CLASS_KEY_PREFIX + key,
                    (listOf((value as Any).javaClass) + elementClasses).joinToString(",") { it.name })
            }
        }
        editor.apply()
    }

    fun delete(key: String) {
        preferences.edit().remove(key).remove(CLASS_KEY_PREFIX + key).apply()
    }
}
