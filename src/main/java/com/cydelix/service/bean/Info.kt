/*
 * Holds an id and integer type, plus a mutable, nullable GNetUser attached afterward.
 */
package com.cydelix.service.bean

data class Info(
    val id: Long,
    val type: Int,
    var user: GNetUser?
)
