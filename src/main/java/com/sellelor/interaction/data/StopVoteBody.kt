package com.sellelor.interaction.data

/**
 * 停止投票/答题的消息体
 */
data class StopVoteBody(val voteId: Long = 0)
