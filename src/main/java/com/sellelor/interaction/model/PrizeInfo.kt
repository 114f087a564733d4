/*
 * Describes one lottery draw as interaction data; tempConfId and winners have no defaults, so
 * callers must always pass them.
 */
package com.sellelor.interaction.model

data class PrizeInfo(
    // 抽奖ID
    val prizeId: String = "",
    // 抽奖标题
    val prizeTitle: String = "",
    // 抽奖数量
    val prizeNumber: Int = 0,
    // 抽奖状态
    val prizeState: Int = 0,
    // 会议ID
    val tempConfId: String,
    // 截止时间
    val deadline: Int = 0,
    // 创建者
    val creator: UserInfo? = null,
    // 中奖用户
    val winners: List<WinnerUserInfo>,
) : IInteractionData {


    /**
     * Leaves prizeState, tempConfId, creator and winners out of the printed text.
     */
    override fun toString(): String {
        return "PrizeInfo(prizeId='$prizeId', prizeTitle='$prizeTitle', prizeNumber=$prizeNumber, deadline=$deadline)"
    }
}
