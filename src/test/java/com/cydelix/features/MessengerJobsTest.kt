package com.cydelix.features

import android.widget.EditText
import com.cydelix.chat.ui.ChatActivity
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** The live chat-room messenger: MEET-50. */
class MessengerJobsTest : FeatureTest() {

    @Test
    fun liveMeetingStartsTheChatRoomMessengerWithItsLiveUser() { // MEET-50
        servers.meeting.conference("123456789")!!.live = true
        enter(guest)
        runUntil { later(200); ConfigService.isLiveParamValid } // the live user is asked for after a moment
        assertEquals(servers.meeting.liveAppKey, ConfigService.liveUser!!.appKey)
        // a message to everyone goes to the live user's room through NIM's chat-room service (its servers are out of reach)
        tap(R.id.user_layout)
        tap(R.id.gnet_user_list_msg)
        runUntil { screen is ChatActivity }
        view<EditText>(R.id.gnet_chat_bar_input).setText("Hello live room")
        tap(R.id.gnet_chat_bar_send)
        assertEquals("", view<EditText>(R.id.gnet_chat_bar_input).text.toString()) // taken, not left to send again
        assertTrue(listOf("enterChatRoom", "sendMessage").all { m -> ShadowLog.getLogs().any { "ChatRoomService/$m" in it.msg } })
    }
}
