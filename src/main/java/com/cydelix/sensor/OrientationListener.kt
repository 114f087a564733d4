package com.cydelix.sensor

/**
 * Told when the device turns; orientation is in quarter turns (0 upright, 1 = 90°, 2 = 180°,
 * 3 = 270°).
 */
interface OrientationListener {
    fun onOrientationChanged(orientation: Int)
}
