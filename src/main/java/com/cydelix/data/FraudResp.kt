/*
 * Holds a user's status fields and an anti-fraud tip flag.
 */
package com.cydelix.data

/**
 * @描述: 返回信息
 */
data class FraudResp constructor(
    val userId: Int,
    val userStatus: Int,
    val userCorpType: Int,
    val antiFraudTips: Int // 0/1
) {

    fun showFraudTip(): Boolean {
        // Any value other than 1 hides the tip.
        return antiFraudTips == 1
    }

}
