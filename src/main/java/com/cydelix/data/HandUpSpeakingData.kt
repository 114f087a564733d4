/*
 * One participant entry for a hand-up speaking request, keyed by temporary user id.
 */
package com.cydelix.data

data class HandUpSpeakingData(
    val tempUserId: Long,
    val type: Int,
    val name: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val groupName: String? = null)
