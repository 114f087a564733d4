/*
 * Drives the meeting's chat end to end: a test opens the chat screen from the participant list,
 * addressed either to everyone or to one other participant, sends through the input bar, and reads
 * back what the chat list shows. messages() gathers every text the list currently shows, and say()
 * types, taps send and waits until those texts contain the sent words. The private-chat tests
 * share a setup that adds a second participant and opens a private chat with them.
 */
package com.cydelix.meeting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.chat.ui.ChatActivity
import com.cydelix.service.ChatService
import com.cydelix.service.ServiceManager
import com.cydelix.tangmeeting.R
import com.tang.engine.Engine.Participant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Chat in the meeting, with everyone and with one person. */
class ChatJobsTest : InMeetingTest() {

    private fun messages(): List<String> {
        val list = view<RecyclerView>(R.id.gnet_chat_rv)
        // Laying the RecyclerView out by hand at 320x800 makes it bind its rows as children; only
        // rows that fit that window are counted by childCount and read.
        list.measure(0, 0); list.layout(0, 0, 320, 800)
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }

    /**
     * Depth-first: a TextView yields its own text, a ViewGroup the texts of all its descendants in
     * child order, and any other view nothing, so one row can yield several strings.
     */
    private fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    private fun say(text: String) {
        view<EditText>(R.id.gnet_chat_bar_input).setText(text)
        tap(R.id.gnet_chat_bar_send)
        // The match is by containment, so a row text that holds the words among others still
        // counts; waiting here keeps later checks from running ahead of the send.
        runUntil { messages().any { text in it } }
    }

    @Test
    fun iChatWithEveryoneFromTheParticipantList() {
        enterAsGuest()
        tap(R.id.user_layout)
        tap(R.id.gnet_user_list_msg)
        runUntil { screen is ChatActivity }
        // Opening chat from the list's message button addresses everyone, so the title bar shows
        // the all-participants string.
        assertEquals(meeting.getString(R.string.gnet_chat_all), text(R.id.gnet_chat_bar_title))
        say("Good morning all")

        // the chat's history comes back on the main thread, for the screen that asked
        var history: List<String>? = null
        var onMain = false
        // The callback records which looper it ran on and maps null message contents to empty
        // strings, so the membership check below never meets a null.
        ServiceManager.getService<ChatService>().getHistoryTextMessage { list ->
            onMain = Looper.myLooper() == Looper.getMainLooper()
            history = list.map { it.msgContent.orEmpty() }
        }
        runUntil { history != null }
        assertTrue(onMain)
        assertTrue("Good morning all" in history!!)
    }

    /** Another participant joins; I open a private chat with them from the participant list. */
    private fun privateChatWithAri(): Participant {
        enterAsGuest()
        // Adds a participant with id 20001 whom the list can show; the returned handle lets the
        // tests read what they heard and make them speak.
        val ari = Participant.joins(20001, "Ari Attendee")
        tap(R.id.user_layout)
        // Waiting for the list keeps tapText from searching a screen that is not yet drawn.
        runUntil { isShowing(R.id.gnet_user_list_rv) }
        tapText("Ari Attendee")
        tapText(meeting.getString(R.string.gnet_meeting_private_chat))
        runUntil { screen is ChatActivity }
        return ari
    }

    @Test
    fun iChatPrivatelyWithAnotherParticipant() {
        val ari = privateChatWithAri()
        assertEquals("Ari Attendee", text(R.id.gnet_chat_bar_title))
        say("Hello Ari")
        // The other side receives exactly the one sent message, as a one-element list.
        assertEquals(listOf("Hello Ari"), ari.heard())
        ari.says("Hello Gil", true) // to me alone
        runUntil { messages().any { "Hello Gil" in it } }
    }

    @Test
    fun aMessageToEveryoneStaysOutOfAPrivateChat() {
        val ari = privateChatWithAri()
        ari.says("Hello all", false)
        ari.says("Psst", true)
        runUntil { messages().any { "Psst" in it } }
        // The public message was sent before the private one, so once the private one shows, the
        // public one's absence shows it was kept out of this chat.
        assertFalse(messages().any { "Hello all" in it })
    }
}
