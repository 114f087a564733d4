package com.cydelix.sdk

/**
 * Outcome of loading a skin.
 */
interface SkinLoaderListener {
    fun onStart()
    fun onSuccess()
    fun onFailed(errMsg: String?)
}
