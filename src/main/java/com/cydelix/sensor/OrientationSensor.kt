package com.cydelix.sensor

import android.view.OrientationEventListener
import com.cydelix.TangSdkApp

/**
 * Follows how the device is held and reports it to one listener in quarter turns, only when it
 * changes. The camera preview is rotated with it.
 */
class OrientationSensor {

    private var listener: OrientationListener? = null

    private var lastOrientation = -1

    private val eventListener: OrientationEventListener by lazy {
        object : OrientationEventListener(TangSdkApp.appContext) {
            override fun onOrientationChanged(degrees: Int) {
                if (degrees == ORIENTATION_UNKNOWN) return
                val orientation = ((degrees + 45) / 90) % 4
                if (orientation != lastOrientation) {
                    lastOrientation = orientation
                    listener?.onOrientationChanged(orientation)
                }
            }
        }
    }

    fun registerListener(listener: OrientationListener) {
        this.listener = listener
        lastOrientation = -1
        if (eventListener.canDetectOrientation()) {
            eventListener.enable()
        }
    }

    fun unregisterListener() {
        eventListener.disable()
        listener = null
    }
}
