/*
 * Holds a stream's id, type and user id, with a mutable, nullable GNetUser attached later.
 */
package com.cydelix.service.bean

data class Stream(
    val id: Long,
    val type: String,
    val userid: Long,
    var user: GNetUser?
)
