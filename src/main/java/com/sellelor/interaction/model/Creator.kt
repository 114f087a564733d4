package com.sellelor.interaction.model

/**
 * 签到发起人
 */
data class Creator(
    val tempUserId: String = "",
    val accid: String = "",
    val name: String = "",
    val userId: Long? = 0
)
