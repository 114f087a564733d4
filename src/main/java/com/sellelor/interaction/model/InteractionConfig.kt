/*
 * Holds four mutable on/off switches for interactive features; each defaults to false, so a
 * no-argument instance enables none.
 */
package com.sellelor.interaction.model

data class InteractionConfig(
    // 答题卡
    var interactiveCard: Boolean = false,
    // 发红包
    var redEnvelope: Boolean = false,
    // 签到
    var signIn: Boolean = false,
    // 抽奖
    var lottery: Boolean = false,
) {

    override fun toString(): String {
        return "InteractionConfig(interactiveCard=$interactiveCard, redEnvelope=$redEnvelope, signIn=$signIn, lottery=$lottery)"
    }
}
