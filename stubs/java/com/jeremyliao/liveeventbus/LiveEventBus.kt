// Stand-in for LiveEventBus (jeremyliao), whose served 1.8.0 lacks Config.supportBroadcast: only the members this project calls.
package com.jeremyliao.liveeventbus

import android.content.Context

/**
 * Process-wide event bus; this stand-in holds only its configuration, which is all the project
 * sets.
 */
object LiveEventBus {
    private val config = Config()

    @JvmStatic
    fun config(): Config = config

    class Config internal constructor() {
        /** Context used to deliver events across processes by broadcast; null when not enabled. */
        var broadcastContext: Context? = null
            private set
        var isLifecycleObserverAlwaysActive = true
            private set
        var isAutoClear = false
            private set

        fun supportBroadcast(context: Context): Config {
            broadcastContext = context.applicationContext
            return this
        }

        fun lifecycleObserverAlwaysActive(active: Boolean): Config {
            isLifecycleObserverAlwaysActive = active
            return this
        }

        fun autoClear(clear: Boolean): Config {
            isAutoClear = clear
            return this
        }
    }
}
