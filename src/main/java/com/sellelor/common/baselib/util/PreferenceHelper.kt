/*
 * Wraps one named private SharedPreferences file in typed getters and setters that fall back to
 * defaults. Each setter goes through updateValue, which applies its own edit at once or, while
 * putValues runs, adds to the shared batch editor that putValues applies once at the end.
 */
package com.sellelor.common.baselib.util

import android.content.Context
import android.content.SharedPreferences

abstract class PreferenceHelper {
    /**
     * Null until init runs: every getter then returns its default (false, an empty string, 0 or
     * otherwise), and every setter does nothing.
     */
    private var pref: SharedPreferences? = null
    /**
     * Non-null only while putValues runs its action, so that setters write into that batch instead
     * of a fresh editor.
     */
    private var batchEditor: SharedPreferences.Editor? = null

    fun init(context: Context, name: String) {
        pref = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String): Boolean {
        return pref?.getBoolean(key, false) ?: false
    }

    fun setBoolean(key: String, value: Boolean) {
        updateValue { it.putBoolean(key, value) }
    }

    fun getString(key: String): String {
        return pref?.getString(key, "") ?: ""
    }

    fun setString(key: String, value: String) {
        updateValue { it.putString(key, value) }
    }

    fun getLong(key: String): Long {
        return pref?.getLong(key, 0) ?: 0
    }

    fun setLong(key: String, value: Long) {
        updateValue { it.putLong(key, value) }
    }

    fun getInt(key: String): Int {
        return pref?.getInt(key, 0) ?: 0
    }

    /**
     * A missing key or an uninitialized helper gives otherwise, e.g. getInt("k", 7) returns 7 when
     * "k" is absent.
     */
    fun getInt(key: String, otherwise: Int): Int {
        return pref?.getInt(key, otherwise) ?: otherwise
    }

    fun setInt(key: String, value: Int) {
        updateValue { it.putInt(key, value) }
    }

    /**
     * apply() saves in the background, but outside putValues a read right after a set on this
     * instance already sees the new value.
     */
    private fun updateValue(body: (SharedPreferences.Editor) -> SharedPreferences.Editor) {
        // Read once into a local so that the null check and the write use the same editor.
        val batch = batchEditor
        if (batch != null) {
            body(batch)
            return
        }
        pref?.edit()?.let { body(it).apply() }
    }

    /**
     * Saves and restores the previous batch editor, so a nested putValues applies its own writes
     * when it ends while the outer batch goes on.
     */
    fun putValues(action: () -> Unit) {
        val editor = pref?.edit()
        val outer = batchEditor
        batchEditor = editor
        try {
            // Reads inside action still see the old values, because the edits stay in the editor
            // until apply.
            action.invoke()
        } finally {
            batchEditor = outer
        }
        // Reached only when action returns normally; if it throws, the batched writes are dropped.
        editor?.apply()
    }
}
