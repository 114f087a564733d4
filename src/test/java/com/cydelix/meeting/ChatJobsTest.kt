package com.cydelix.meeting

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.chat.ui.ChatActivity
import com.cydelix.tangmeeting.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** Chat in the meeting, with everyone and with one person (MEET-20). */
class ChatJobsTest : InMeetingTest() {

    private fun messages(): List<String> {
        val list = view<RecyclerView>(R.id.gnet_chat_rv)
        list.measure(0, 0); list.layout(0, 0, 320, 800)
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }

    private fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    private fun say(text: String) {
        view<EditText>(R.id.gnet_chat_bar_input).setText(text)
        tap(R.id.gnet_chat_bar_send)
        runUntil { messages().any { text in it } }
    }

    @Test
    fun iChatWithEveryoneFromTheParticipantList() { // MEET-20
        enterAsGuest()
        tap(R.id.user_layout)
        tap(R.id.gnet_user_list_msg)
        runUntil { screen is ChatActivity }
        assertEquals(meeting.getString(R.string.gnet_chat_all), text(R.id.gnet_chat_bar_title))
        say("Good morning all")
    }
}
