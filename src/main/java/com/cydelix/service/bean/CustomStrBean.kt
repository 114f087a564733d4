/*
 * Data holder with all-nullable fields; toJson serializes it using a new Gson instance.
 */
package com.cydelix.service.bean

import com.google.gson.Gson

data class CustomStrBean(
    val PFDT: PFDT? = null,
    val JH: Int? = null,
    val H: Int? = null,
    val T: String? = null
) {
    fun toJson(): String = Gson().toJson(this)
    override fun toString(): String = "CustomStrBean(PFDT=$PFDT, JH=$JH, H=$H, T=$T)"
}
