/*
 * Serializable request body; its serialized keys default to the property names.
 */
package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

@Serializable
data class GetChangeAppUNPRequest(
    val dbName: String,
    val userNo: String,
    val base64NP: String
)
