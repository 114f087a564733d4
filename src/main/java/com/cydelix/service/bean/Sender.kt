/*
 * Holds a sender's Long id and its role as a string.
 */
package com.cydelix.service.bean

data class Sender(
    val id: Long,
    val role: String
)
