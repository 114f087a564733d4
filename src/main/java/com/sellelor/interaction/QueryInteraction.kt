/*
 * Queries the current interaction state for a non-host attendee. Hosts return early, as do
 * sessions missing conference or user info. Otherwise it builds a request from both and queries
 * finished interactions before active ones.
 */
package com.sellelor.interaction

import com.sellelor.interaction.data.CurrentInteractionReq

suspend fun queryInteraction() {

    // A null callback counts as not host, so the query goes ahead.
    if (RealInteraction.callback?.isHost() == true) {
        return
    }

    // The !! dereferences below rely on this check.
    if (RealInteraction.confInfo == null || RealInteraction.userInfo == null) {
        return
    }

    // 获取当前互动信息的请求
    val currentReq = CurrentInteractionReq(
        tempConfId = RealInteraction.confInfo!!.tempConfId,
        conferenceId = RealInteraction.confInfo!!.conferenceId,
        userInfo = RealInteraction.userInfo!!
    )

    // 先查已结束的，再查活跃的
    RealInteraction.queryFinishedInteraction()
    RealInteraction.queryActiveInteraction(currentReq)

}
