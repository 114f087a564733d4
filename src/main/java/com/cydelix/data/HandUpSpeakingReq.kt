/*
 * Request body pairing a temporary conference id with its HandUpSpeakingData entries.
 */
package com.cydelix.data

data class HandUpSpeakingReq(
    val tempConferenceId: String,
    val data: List<HandUpSpeakingData>)
