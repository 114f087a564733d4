/*
 * Wraps a single client version string.
 */
package com.cydelix.service.bean

data class PFDT(
    val clientVersion: String
)
