package com.cydelix.features

import android.widget.EditText
import com.cydelix.chat.ui.ChatActivity
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** The live chat-room messenger. */
class MessengerJobsTest : FeatureTest() {

    @Test
    fun liveMeetingStartsTheChatRoomMessengerWithItsLiveUser() {
        servers.meeting.conference("123456789")!!.live = true
        enter(guest)
        runUntil { later(200); ConfigService.liveUser != null } // the live user is asked for after a moment
        assertEquals(servers.meeting.liveAppKey, ConfigService.liveUser!!.appKey)
        // NIM refuses the room before the login has succeeded, which its online-status observer reports
        assertFalse(logged("ChatRoomService/enterChatRoom"))
        nimNotifies("AuthServiceObserver/observeOnlineStatus", StatusCode.LOGINED)
        runUntil { logged("ChatRoomService/enterChatRoom") }
        later(20_000) // the meeting runs on past NIM's reconnect, which unbinds its service
        // a message to everyone goes to the live user's room through NIM's chat-room service (its servers are out of reach)
        tap(R.id.user_layout)
        tap(R.id.gnet_user_list_msg)
        runUntil { screen is ChatActivity }
        view<EditText>(R.id.gnet_chat_bar_input).setText("Hello live room")
        tap(R.id.gnet_chat_bar_send)
        assertEquals("", view<EditText>(R.id.gnet_chat_bar_input).text.toString()) // taken, not left to send again
        assertTrue(logged("ChatRoomService/sendMessage"))
        // a message to everyone that arrives in the room reaches the chat
        val roomId = ConfigService.liveUser!!.roomId.toString()
        nimNotifies("ChatRoomServiceObserver/observeReceiveMessage", listOf(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, "Hello from the room")))
        runUntil { (screen as ChatActivity).chatViewModel.chatMessageResult.value?.msgContent == "Hello from the room" }
    }

    private fun logged(call: String) = ShadowLog.getLogs().any { call in it.msg }

    /** NIM's own notifier, through which the SDK hands its observers a status or incoming messages (its servers are out of reach). */
    private fun nimNotifies(observer: String, event: Any) = com.netease.nimlib.g.a.a(observer, event)
}
