package com.talvoria.nova.utils

import android.os.Handler
import android.os.Looper
import com.google.common.eventbus.EventBus

/**
 * The app's event bus, one Guava EventBus for the process. Subscribers update views, so events
 * posted off the main thread are delivered on it.
 */
class NGEventBus private constructor() {

    private val eventBus = EventBus("NGEventBus")

    private val mainHandler = Handler(Looper.getMainLooper())

    fun register(subscriber: Any) {
        eventBus.register(subscriber)
    }

    fun unregister(subscriber: Any) {
        eventBus.unregister(subscriber)
    }

    fun post(event: Any?) {
        if (event == null) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            eventBus.post(event)
        } else {
            mainHandler.post { eventBus.post(event) }
        }
    }

    companion object {
        private val instance = NGEventBus()

        @JvmStatic
        fun getInstance(): NGEventBus = instance
    }
}
