package com.sellelor.common.base.lifecycle

/**
 * Told by AppStateCallback when the app moves to the foreground or the background.
 */
interface IAppStateListener {
    fun onFront()

    fun onBack()
}
