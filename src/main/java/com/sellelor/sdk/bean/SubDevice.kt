/*
 * Immutable, Java-serializable record of a device's integer id, name and integer type.
 */
package com.sellelor.sdk.bean

import java.io.Serializable

data class SubDevice(
    val DeviceId: Int,
    val DeviceName: String,
    val DeviceType: Int
) : Serializable
