/*
 * Pairs an integer id and user id with a string type.
 */
package com.cydelix.service.bean

data class Pin(
    val id: Int,
    val type: String,
    val userid: Int
)
