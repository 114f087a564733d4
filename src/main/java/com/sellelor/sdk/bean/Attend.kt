package com.sellelor.sdk.bean

import java.io.Serializable

/**
 * 参会人
 */
data class Attend(
    val userId: Int = 0,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val countryCode: String? = null,
    val role: Int = 0
) : Serializable
