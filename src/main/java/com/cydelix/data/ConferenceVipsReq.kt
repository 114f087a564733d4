package com.cydelix.data

/**
 * Body of conference/vips: the user id from the join key and the customer code.
 */
data class ConferenceVipsReq(
    val userId: Int,
    val customerCode: String?
)
