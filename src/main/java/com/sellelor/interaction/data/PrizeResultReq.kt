/*
 * Holds a single prize id; data class equality compares only it.
 */
package com.sellelor.interaction.data

data class PrizeResultReq(
    val prizeId: Long
)
