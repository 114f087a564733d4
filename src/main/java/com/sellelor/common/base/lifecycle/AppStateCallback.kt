/*
 * Turns activity start and stop callbacks into app-level foreground and background events for the
 * registered listeners. A started-activity counter in the companion goes up on each start and down
 * on each stop. Listeners get onFront only when the count leaves zero, and onBack only when it
 * returns to zero.
 */
package com.sellelor.common.base.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.sellelor.common.utils.LogUtil

class AppStateCallback : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Shared by every instance because it lives in the companion. For example: A starts (0→1,
         * onFront), B starts (2), A stops (1), B stops (0, onBack).
         */
        private var count = 0
        private var TAG = AppStateCallback::class.java.simpleName
        private var appStateListeners: MutableList<IAppStateListener> = mutableListOf()
        fun registerListener(appStateListener: IAppStateListener) {
            // The contains check stops a listener from being added twice, so it hears each event
            // once.
            if (!appStateListeners.contains(appStateListener)) {
                appStateListeners.add(appStateListener)
            }
        }

        fun unRegisterListener(appStateListener: IAppStateListener) {
            if (appStateListeners.contains(appStateListener)) {
                appStateListeners.remove(appStateListener)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        if (count == 0) {
            LogUtil.i(TAG, "切到前台--->" + activity.localClassName)
            appStateListeners.forEach { it.onFront() }
        }
        count++
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }
    override fun onActivityStopped(activity: Activity) {
        --count
        if (count == 0) {
            LogUtil.i(TAG, "切到后台--->" + activity.localClassName)
            appStateListeners.forEach { it.onBack() }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
