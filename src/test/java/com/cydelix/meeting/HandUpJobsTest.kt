/*
 * Tests raising a hand in three cases: an attendee raises a hand and host calls made through
 * HandUpService in the same client allow and then stop the attendee's speech; a host grants speech
 * from the hand-up list to a phone caller given the hand-up role; an attendee without audio is
 * refused. users and self are getters, so every wait reads the current user object. Waits check
 * the roles and mute flags on the UserService user rather than only what is on screen.
 */
package com.cydelix.meeting

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.meeting.handup.HandUpListActivity
import com.cydelix.meeting.handup.HandUpService
import com.cydelix.components.GNetArrowTip
import com.cydelix.sdk.MeetingReq
import com.cydelix.service.AudioService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.bean.UserCustomizedRole
import com.cydelix.tangmeeting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Raising a hand, and the host letting hands speak or stopping them. */
class HandUpJobsTest : InMeetingTest() {

    private val users get() = ServiceManager.getService<UserService>()
    private val self get() = users.getSelf()

    @Test
    fun attendeeRaisesAHandIsLetSpeakAndIsStoppedByTheHost() {
        enterAsGuest()
        // Audio over VoIP has to be connected before the tap, or the hand-up button refuses, as
        // the last test shows.
        runUntil { self.isAudioVoip }
        tap(R.id.gnet_meeting_bar_handup)
        runUntil { self.hasHandupRole() }

        // the host lets the raised hand speak, then stops it
        val host = ServiceManager.getService<HandUpService>()
        host.allowSpeak(self)
        // Allowing speech both grants the speak role and unmutes, so the wait holds out for both.
        runUntil { self.hasSpeakRole() && !self.isAudioMute() }
        host.stopSpeak(self)
        runUntil { !self.hasSpeakRole() && self.isAudioMute() }
        assertEquals(meeting.getString(R.string.gnet_meeting_handup_close_by_host), toastText())
    }

    @Test
    fun hostLetsARaisedHandSpeakFromTheHandUpList() {
        enterAsHost()
        // Dials in a phone caller, which adds a second engine user; getAt(1) then takes that
        // caller, the host being the first.
        ServiceManager.getService<AudioService>().call(0, "13900000001", "Pat Phone")
        runUntil { engine.userManager.count() == 2L }
        val pat = engine.userManager.getAt(1).ID()
        // Pat raises a hand
        users.addPowers(listOf(pat), listOf(UserCustomizedRole.ROLE_HANDUP.toLong()))
        runUntil { isShowing(R.id.gnet_handup_red_dot) }
        // The red dot on the hand-up button shows the count of raised hands, here one.
        assertEquals("1", text(R.id.gnet_handup_red_dot))

        tap(R.id.gnet_meeting_bar_handup)
        runUntil { screen is HandUpListActivity }
        val list = view<RecyclerView>(R.id.gnet_handup_list_rv)
        runUntil { list.adapter!!.itemCount == 1 }
        // A manual layout binds the list's rows so that the first child exists.
        list.measure(0, 0); list.layout(0, 0, 320, 800)
        assertEquals("Pat Phone", list.getChildAt(0).findViewById<TextView>(R.id.gnet_handup_item_name).text.toString())
        // The row's button lets that caller speak, and the wait confirms it through the speak
        // role.
        list.getChildAt(0).findViewById<View>(R.id.gnet_handup_btn).performClick()
        runUntil { users.findUser(pat).hasSpeakRole() }
    }

    @Test
    fun attendeeWithoutAudioIsAskedToConnectBeforeRaisingAHand() {
        // voice = false unchecks the join screen's audio box, so this attendee enters with no
        // audio connected.
        enter(MeetingReq("", "Gil Guest", "123456789"), voice = false)
        tap(R.id.gnet_meeting_bar_handup)
        // The tap is refused at once: no hand-up role is granted.
        assertFalse(self.hasHandupRole())
        // the tip shows once the tips before it have had their seconds
        val container = view<android.view.ViewGroup>(R.id.gnet_meeting_container)
        runUntil {
            // Each poll moves the clock one second so earlier tips expire in turn, until one
            // GNetArrowTip among the container's direct children shows the disable text.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<GNetArrowTip>()
                .any { meeting.getString(R.string.gnet_meeting_handup_disable) in texts(it) }
        }
    }

    private fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
}
