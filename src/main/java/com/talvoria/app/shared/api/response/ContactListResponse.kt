/*
 * Holds one page of a contact-list reply, mapping capitalized JSON keys onto camel-case properties
 * through kotlinx.serialization.
 */
package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only message is nullable; a JSON null in any other field fails decoding.
 */
@Serializable
class ContactListResponse(
    @SerialName("Data")
    val data: List<Contact>,
    @SerialName("Message")
    val message: String?,
    @SerialName("PageCount")
    val pageCount: Int,
    @SerialName("Status")
    val status: Int,
    @SerialName("TotalItems")
    val totalItems: Int,
    @SerialName("CurNodeEmpCount")
    val empCount: Int
)
