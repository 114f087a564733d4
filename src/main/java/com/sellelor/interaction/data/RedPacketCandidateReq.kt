/*
 * Carries one customer code as the only field of this value.
 */
package com.sellelor.interaction.data

data class RedPacketCandidateReq(
    val customerCode: String
)
