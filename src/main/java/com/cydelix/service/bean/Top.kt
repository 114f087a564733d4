/*
 * An immutable value that pairs an integer id and a userid with a type string.
 */
package com.cydelix.service.bean

data class Top(
        val id : Int,
        val type : String,
        val userid : Int
)
