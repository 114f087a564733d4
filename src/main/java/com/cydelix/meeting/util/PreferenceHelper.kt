/*
 * Wraps one SharedPreferences file with typed getters and setters. Before init is called, getters
 * return false, an empty string or zero (or the caller's default), and setters do nothing. Every
 * setter goes through updateValue. putValues installs a shared editor for the length of its
 * action, so that setters called inside the action write to one editor that is applied once.
 */
package com.cydelix.meeting.util

import android.content.Context
import android.content.SharedPreferences

abstract class PreferenceHelper {
    private var pref: SharedPreferences? = null
    private var batchEditor: SharedPreferences.Editor? = null

    fun init(context: Context, name: String) {
        pref  = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String): Boolean {
        return pref?.getBoolean(key, false) ?: false
    }

    fun setBoolean(key: String, value: Boolean) {
        updateValue { it.putBoolean(key, value) }
    }

    fun getString(key: String): String{
        return pref?.getString(key, "") ?: ""
    }

    fun setString(key: String, value: String) {
        updateValue { it.putString(key, value) }
    }

    fun getLong(key: String): Long {
        return pref?.getLong(key, 0L) ?: 0L
    }

    fun setLong(key: String, value: Long) {
        updateValue { it.putLong(key, value) }
    }

    fun getInt(key: String): Int {
        return pref?.getInt(key, 0) ?: 0
    }

    fun getInt(key: String, default: Int): Int {
        return pref?.getInt(key, default) ?: default
    }

    fun setInt(key: String, value: Int) {
        updateValue { it.putInt(key, value) }
    }

    private fun updateValue(body: (SharedPreferences.Editor) -> SharedPreferences.Editor?) {
        // While a batch is open, the change is only staged on the batch editor and returns without
        // applying; putValues applies it later.
        batchEditor?.let { body(it); return }
        pref?.edit()?.run {
            // Outside a batch, each setter opens its own editor and applies it.
            body(this)?.apply()
        }
    }

    fun putValues(action: (() -> Unit)) {
        val editor = pref?.edit()
        val previous = batchEditor
        batchEditor = editor
        try {
            action.invoke()
        } finally {
            batchEditor = previous
        }
        // This is reached only when the action finishes normally, so the edits staged by a
        // throwing action are never applied.
        editor?.apply()
    }
}
