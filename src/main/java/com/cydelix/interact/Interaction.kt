/*
 * Declares the interactive-meeting contract: sending and dispatching plain and custom messages,
 * including chat-room variants, handling red packets, and reacting to name, feature-toggle and
 * host changes. init receives conference and user data plus a service URL, while initConfig
 * receives the four feature toggles.
 */
package com.cydelix.interact

import android.app.Activity
import com.cydelix.db.bean.BeanRedPacketMessage

interface Interaction {

    fun sendMessage(sessionId: String, message: String)

    fun sendCustomMessage(sessionId: String, message: String)

    fun openRedPacket(orderNo: String)

    fun receiveRedPacket(orderNo: String)

    fun dispatchMessage(from: String, message: String)

    fun dispatchCustomMessage(from: String, message: String)

    fun dispatchChatRoomMessage(from: String, message: String)

    fun dispatchChatRoomCustomMessage(from: String, message: String)

    fun initConfig(interactiveConfig: InteractiveConfig)

    fun init(confInfo: ConfInfo, userInfo: UserInfo, meetServiceUrl: String)

    fun openCurrentInteraction()

    fun showRedPacket(beanRedPacketMessage: BeanRedPacketMessage)

    fun startPacketActivity(activity: Activity)

    fun onUserNameChanged(name: String)

    fun onLotteryConfigChanged(enabled: Boolean)

    fun onInteractiveCardConfigChanged(enabled: Boolean)

    fun onSignInConfigChanged(enabled: Boolean)

    fun onRedEnvelopeConfigChanged(enabled: Boolean)

    /**
     * IDs arrive as strings here, though ConfInfo keeps hostId as a Long.
     */
    fun onHostChanged(oldId:String,newId:String)

    fun checkInteraction()

    fun clearAllStatus()
}
