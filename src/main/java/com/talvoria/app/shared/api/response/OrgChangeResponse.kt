/*
 * Decodes an organization change reply; with no defaults, all three JSON keys must be present.
 */
package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrgChangeResponse(
    val status: String,
    @SerialName("errmsg")
    val errorMsg: String,
    @SerialName("orgid")
    val orgId: String,
)
