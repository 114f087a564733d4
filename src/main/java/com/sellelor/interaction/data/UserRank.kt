package com.sellelor.interaction.data

/**
 * rank starts at 0 for the first place; rankList is ordered by rank.
 */
data class UserRank(
    val rank: Int? = null,
    val rankList: List<RankInfo> = emptyList()
)
