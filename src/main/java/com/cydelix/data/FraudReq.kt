/*
 * Request that pairs a user id with a pcode and conference id.
 */
package com.cydelix.data

data class FraudReq(
    val userId: Long,
    val pcode: String,
    val conferenceId: String,
)
