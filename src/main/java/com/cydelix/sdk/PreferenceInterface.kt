package com.cydelix.sdk

/**
 * Host-app storage for preference values the SDK hands over.
 */
interface PreferenceInterface {
    fun setPreferenceValue(key: String?, value: Any?)
}
