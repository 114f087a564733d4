/*
 * Declares what a host must supply to the interaction code: activity classes, user and prize
 * lookups, red-packet status updates, and sending of plain or custom messages. None of the members
 * has a body, so each implementer must provide all of them.
 */
package com.sellelor.interaction

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.data.SendPacketRsp
import com.sellelor.interaction.model.UserInfo

interface InteractionCallback {
    /**
     * The caller chooses T, so nothing checks the returned class against it; a null result is
     * allowed.
     */
    fun <T: AppCompatActivity> getMeetingActivityClass(): Class<T>?
    fun <T: AppCompatActivity> getChatActivityClass(): Class<T>?
    fun updateStarPrize(map: Map<Long, Pair<Int, Int>>)
    fun getPrizeLayout(userId: Long): Pair<View, View>?
    fun getAllUserId(): List<Long>
    fun queryUserInfo(ids: List<String>, async: Boolean = true, callback: (Map<String, UserInfo>)->Unit)
    fun contactHost()
    /**
     * The trailing parameters default to empty or zero, so a caller can report just the flags.
     */
    fun updateRedPacketStatus(orderNo: String, opened: Boolean, received: Boolean, fail: Boolean, childOrder: String = "", receivedAmount: Long = 0L, qrCode: String = "")

    fun onCurrentInteractionChanged(imgRes: Int)
    fun getInteractionTarget(): Activity?
    fun isPublicChat(): Boolean
    fun isRedPacketEnabled(): Boolean
    fun isHost(): Boolean
    fun sendMessage(sessionId: String, message: String)
    fun sendCustomMessage(sessionId: String, message: String)
    fun sendCustomMessage(sessionId: String, message: String, sendPacketRsp: SendPacketRsp, userInfo: UserInfo)
}
