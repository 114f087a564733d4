/*
 * Pairs an integer type code with a nullable phone number, both defaulted.
 */
package com.cydelix.common.bean

data class PstnResult(
    val type: Int = 0,
    val phoneNum: String? = ""
)
