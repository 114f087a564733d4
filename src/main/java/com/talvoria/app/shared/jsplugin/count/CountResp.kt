/*
 * Serializable count result that pairs a Long count with a URL path string.
 */
package com.talvoria.app.shared.jsplugin.count

import kotlinx.serialization.Serializable

@Serializable
data class CountResp(
    val countNum: Long,
    val urlPath: String,
)
