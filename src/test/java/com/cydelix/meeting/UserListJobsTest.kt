/*
 * Tests the participant list from the host's side: the roles shown per row, per-user host actions
 * from a row's menu, the meeting lock and mute-all, and how phone callers with no name are listed.
 * hostWithPatInTheList dials one caller in through AudioService, waits for two engine users and
 * opens the list. rows() lays the RecyclerView out and reads each row's texts depth-first, and
 * row() finds a row by a text it contains. Assertions read UserService's user flags and engine
 * user counts as well as the screen.
 */
package com.cydelix.meeting

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.join.ui.JoinMeetingActivity
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.sdk.MeetingReq
import com.cydelix.service.AudioService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R
import com.tang.engine.Engine.Participant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The participant list, the host's controls per user, and the meeting's lock and mute-all. */
class UserListJobsTest : InMeetingTest() {

    private val users get() = ServiceManager.getService<UserService>()

    /** The host in the meeting with a phone attendee, the participant list open; that attendee. */
    private fun hostWithPatInTheList(): GNetUser {
        enterAsHost()
        ServiceManager.getService<AudioService>().call(0, "13900000001", "Pat Phone")
        runUntil { engine.userManager.count() == 2L }
        tap(R.id.user_layout)
        // The returned user is looked up when the helper runs; the tests call findUser again by
        // its id to read current flags.
        return users.findUser(engine.userManager.getAt(1).ID())
    }

    /** The texts of the list's rows. */
    private fun rows(): List<List<String>> {
        val list = view<RecyclerView>(R.id.gnet_user_list_rv)
        // The manual layout binds rows as children; only rows that fit within 800 pixels are read.
        list.measure(0, 0); list.layout(0, 0, 320, 800)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    private fun row(name: String): View {
        val list = view<RecyclerView>(R.id.gnet_user_list_rv)
        // rows() is called for its layout pass, so the list's children exist before they are
        // searched.
        rows()
        // first() throws if no row shows the name.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }
    }

    private fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun participantListShowsWhoIsInTheMeetingWithTheirRoles() {
        hostWithPatInTheList()
        assertTrue(isShowing(R.id.gnet_user_list_rv))
        // the count of invitees yet to join comes from the meeting server
        runUntil { text(R.id.gnet_user_list_title) == meeting.getString(R.string.gnet_user_list_title, "2", "3") }
        val rows = rows()
        // Index 1 holds each row's name among its texts.
        assertEquals(listOf("Hana Host", "Pat Phone"), rows.map { it[1] })
        assertTrue(rows[0].any { meeting.getString(R.string.gnet_user_list_host) in it })
    }

    @Test
    fun hostMutesRenamesPinsAndRemovesAnAttendee() {
        val pat = hostWithPatInTheList()
        // The row's mic button mutes the caller, which shows as a mute by the host.
        row("Pat Phone").findViewById<View>(R.id.gnet_user_list_item_mic).performClick()
        runUntil { users.findUser(pat.userId).isAudioMuteByHost }

        // Tapping a name opens that user's action menu, from which the next tapText picks an item.
        tapText("Pat Phone")
        tapText(meeting.getString(R.string.gnet_meeting_change_user_name))
        view<EditText>(R.id.et_input).setText("Pat Pstn")
        tap(R.id.tv_confirm)
        runUntil { "Pat Pstn" in rows().flatten() }

        tapText("Pat Pstn")
        tapText(meeting.getString(R.string.gnet_meeting_bring_front))
        // After bring-to-front, the row shows its front marker.
        runUntil { row("Pat Pstn").findViewById<View>(R.id.gnet_user_list_item_front).visibility == View.VISIBLE }

        tapText("Pat Pstn")
        tapText(meeting.getString(R.string.gnet_meeting_kick_out))
        tap(R.id.tv_confirm)
        // After the kick, the host is the only engine user left.
        runUntil { engine.userManager.count() == 1L }
        assertFalse("Pat Pstn" in rows().flatten())

        // Renaming is checked again for a participant who joined on the app rather than by phone.
        Participant.joins(20001, "Ari Attendee") // a participant on the app
        runUntil { "Ari Attendee" in rows().flatten() }
        tapText("Ari Attendee")
        tapText(meeting.getString(R.string.gnet_meeting_change_user_name))
        view<EditText>(R.id.et_input).setText("Ari Analyst")
        tap(R.id.tv_confirm)
        runUntil { "Ari Analyst" in rows().flatten() }
    }

    @Test
    fun hostLocksTheMeetingAndMutesEveryone() {
        val pat = hostWithPatInTheList()
        tap(R.id.gnet_user_list_lock_meeting)
        tap(R.id.tv_confirm)
        // The lock takes effect once confirmed, and the button shows it as selected.
        runUntil { view<TextView>(R.id.gnet_user_list_lock_meeting).isSelected }
        assertEquals(meeting.getString(R.string.gnet_user_meeting_unlock), text(R.id.gnet_user_list_lock_meeting))

        tap(R.id.gnet_user_list_silent)
        view<CheckBox>(R.id.tv_chk).isChecked = false
        tap(R.id.tv_confirm)
        // The dialog's checkbox is cleared before confirming; the caller is then muted by the
        // host.
        runUntil { users.findUser(pat.userId).isAudioMuteByHost }
        assertEquals(meeting.getString(R.string.gnet_user_unmute_all), text(R.id.gnet_user_list_silent))

        tap(R.id.gnet_user_list_silent)
        // The second tap unmutes everyone with no dialog to confirm.
        runUntil { !users.findUser(pat.userId).isAudioMute() }
        assertEquals(meeting.getString(R.string.gnet_user_mute_all), text(R.id.gnet_user_list_silent))
    }

    @Test
    fun aPhoneAttendeeWithoutANameIsListedByName() {
        hostWithPatInTheList() // the first attendee's meeting lists users by name
        // A second caller is dialed in with an empty name.
        ServiceManager.getService<AudioService>().call(0, "13900000002", "")
        runUntil { rows().size == 3 }
        // The unnamed caller's row shows an empty string where the name goes.
        assertEquals(listOf("Hana Host", "Pat Phone", ""), rows().map { it[1] })
    }

    @Test
    fun aPhoneAttendeeWithoutANameIsListedInTagGroups() {
        // Joining with the tag "Sales" brings up the tag picker, and join waits until it shows.
        join(MeetingReq("10001", "Hana Host", "987654321").apply { joinConfTags = listOf("Sales") }, until = { isShowing(R.id.tagView) })
        view<RecyclerView>(R.id.tagView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first tag is picked before moving on to the join screen.
        tap(R.id.pickBtn)
        runUntil { screen is JoinMeetingActivity }
        tap(R.id.gnet_join_btn_confirm)
        runUntil { screen is InMeetingActivity }
        ServiceManager.getService<AudioService>().call(0, "13900000001", "Pat Phone")
        ServiceManager.getService<AudioService>().call(0, "13900000002", "")
        runUntil { engine.userManager.count() == 3L }
        tap(R.id.user_layout)
        runUntil { rows().size == 2 }
        // Neither caller has a tag, so both fall under the no-group header, whose row shows their
        // count as （2）.
        assertEquals(listOf(screen!!.getString(R.string.gnet_user_nogroup_title), "（2）"), rows()[1])
    }
}
