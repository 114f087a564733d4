/*
 * Tests the barrage layer over the meeting: chat shown as a list, floating emoji, and the rule
 * that stops an attendee opening it. The tests set barrage options in ConfigService before opening
 * the barrage from the more menu. They then check both the ConfigService flags and the visibility
 * of the meeting's chat-room layout. Messages are checked by reading the text out of the barrage's
 * RecyclerView after laying it out by hand.
 */
package com.cydelix.meeting

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.barrage.emoji.PeriscopeLayout
import com.cydelix.barrage.util.LiveBarrageType
import com.cydelix.barrage.view.LiveBarrageLayout
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The barrage over the meeting: chat as a list or danmaku, and floating emoji. */
class BarrageJobsTest : InMeetingTest() {

    @Test
    fun barrageShowsWhatISayAndTheEmojiISend() {
        enterAsGuest()
        // The list mode must be chosen before the barrage is opened, so the list layout is the one
        // built.
        ConfigService.barragePos = LiveBarrageType.BARRAGE_LIST
        more(R.string.gnet_tool_open_barrage)
        assertTrue(ConfigService.isBarrageOn)
        // The barrage area is checked with the toolbar hidden.
        meeting.hideBar()
        assertTrue(meeting.mChatRoomLayout.isShown)

        tap(R.id.gnet_layout_message_input)
        view<EditText>(R.id.gnet_keyboard_edit).setText("Hello all")
        tap(R.id.gnet_keyboard_send)
        // The barrage layout's first child is assumed to be its RecyclerView.
        val list = (view<LiveBarrageLayout>(R.id.gnet_live_barrage_layout).getChildAt(0) as RecyclerView)
        runUntil { list.adapter!!.itemCount == 1 }
        // A RecyclerView only creates item views during layout, so it is measured and laid out at
        // 600 × 400 by hand before its first child is read.
        list.measure(0, 0); list.layout(0, 0, 600, 400)
        assertTrue(text(list.getChildAt(0)).contains("Hello all"))

        val hearts = view<PeriscopeLayout>(R.id.gnet_live_emoji_layout)
        view<LinearLayout>(R.id.gnet_emoji_container).getChildAt(0).performClick()
        // One tap on the first emoji adds exactly one floating heart.
        assertEquals(1, hearts.childCount)

        meeting.showBar()
        // the screen takes in the keyboard's coming and going before the menu opens
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        runUntil { true }
        more(R.string.gnet_tool_close_barrage)
        assertFalse(ConfigService.isBarrageOn)
        // Closing the barrage hides the chat-room layout with GONE, not just INVISIBLE.
        assertEquals(View.GONE, meeting.mChatRoomLayout.visibility)
    }

    @Test
    fun attendeeMayNotOpenTheBarrageWhenTheMeetingHasNoFreeChat() {
        servers.meeting.conference("123456789")!!.allowChat = false
        enterAsGuest()
        more(R.string.gnet_tool_open_barrage)
        assertEquals(meeting.getString(R.string.gnet_barrage_cant_open), toastText())
        assertEquals(View.GONE, meeting.mChatRoomLayout.visibility)
    }

    /**
     * Returns a TextView's text, or the texts of a group's children joined by spaces, searching
     * depth-first; any other view gives an empty string.
     */
    private fun text(v: View): String = (v as? android.widget.TextView)?.text?.toString()
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString(" ") { text(g.getChildAt(it)) } } ?: ""
}
