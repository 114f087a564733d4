/*
 * Carries a draw's outcome as interaction data; winners has no default and must always be
 * supplied.
 */
package com.sellelor.interaction.model

data class PrizeResult(
    val prizeId: String = "",
    val prizeTitle: String = "",
    val winners: List<WinnerUserInfo>,
) : IInteractionData {


    override fun toString(): String {
        return "PrizeResult(prizeId='$prizeId', prizeTitle='$prizeTitle', winners=$winners)"
    }
}
