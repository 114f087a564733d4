/*
 * Holds a room device's details and application status, with optional sub-devices, and is
 * Serializable for Java serialization.
 */
package com.sellelor.sdk.bean

import java.io.Serializable

data class DetailHouse(
    val ApplyStatus: Int,
    val ApplyUserId: Int,
    val DeviceId: Int,
    val DeviceName: String,
    val DeviceType: Int,
    val City: String,
    val Location: String,
    val Floor: String,
    val IsMainRoom: Int,
    val SubDevices: List<SubDevice>? = null
) : Serializable
