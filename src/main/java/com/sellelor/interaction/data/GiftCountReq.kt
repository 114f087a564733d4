/*
 * Request body: a list of user ids plus two numeric conference ids.
 */
package com.sellelor.interaction.data

data class GiftCountReq(
    val userIds: List<Long>,
    val tempConfId: Long,
    val conferenceId: Long
)
