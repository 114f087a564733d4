package com.cydelix.data

/**
 * Body of extrainfo/get: the meeting number, without dashes.
 */
data class ExtraInfoReq(
    val pcode: String
)
