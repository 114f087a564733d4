/*
 * Describes a JSON response envelope for kotlinx.serialization, carrying status, messages, a row
 * count and a StaffInfoData payload.
 */
package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only keyCodes and resBillNoOrIdEntity have defaults, so JSON may omit just those two keys.
 */
@Serializable
data class StaffInfoResponse(
    @SerialName("KeyCodes") val keyCodes: List<String> = emptyList(),
    @SerialName("SaveRows") val saveRows: Int,
    @SerialName("AttachMsg") val attachMsg: String,
    @SerialName("ResBillNoOrIdEntity") val resBillNoOrIdEntity: String? = null,
    @SerialName("Msg") val msg: String,
    @SerialName("Status") val status: String,
    @SerialName("Data") val data: StaffInfoData,
)
