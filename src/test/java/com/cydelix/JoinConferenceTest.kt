/*
 * Tests of TangInterface.joinConference through MeetingTest's helpers: join starts the call and
 * runs the app until the join screen appears or the callback answers, tap clicks a view and lets
 * the app answer, and result holds the callback's last answer. Refused joins end on the ready
 * screen, which finishes and reports 15007, 50711 or 40000 depending on the case. Closing the join
 * screen is reported with the same 15007 as a refused number.
 */
package com.cydelix

import com.cydelix.join.ui.JoinMeetingActivity
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.ready.ui.ReadyMeetingActivity
import com.cydelix.sdk.MeetingReq
import com.cydelix.sdk.TangInterface
import com.cydelix.tangmeeting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** TangInterface.joinConference as the app calls it: the ready screen's checks, the join, leaving, and the refusals. */
class JoinConferenceTest : MeetingTest() {

    @Test
    fun joinsByNumberThroughTheReadyScreenAndLeaves() {
        // The number is given with dashes, yet the server's session is found below under the bare
        // digits.
        join(MeetingReq("", "Gil Guest", "123-456-789"))
        assertTrue(screen is JoinMeetingActivity)
        tap(R.id.gnet_join_btn_confirm)
        runUntil { screen is InMeetingActivity && result != null }
        assertTrue(result!!.result)
        assertEquals(0, result!!.errorCode)
        assertTrue(isShowing(R.id.meeting_toolBar))
        val session = servers.meeting.runningSession("123456789")!!
        assertEquals(listOf("Gil Guest"), session.attendees.values.map { it.name })

        // Kept apart because runUntil may point screen at another activity the app starts while
        // leaving.
        val meeting = screen!!
        tap(R.id.gnet_meeting_bar_exit_meeting)
        tap(R.id.gnet_leave_meeting_dialog_left_btn)
        runUntil { meeting.isFinishing }
        assertFalse(TangInterface.isConferenceCreated)
    }

    @Test
    fun closingTheJoinScreenTellsTheCallerTheJoinFailed() {
        join(MeetingReq("", "Gil Guest", "123456789"))
        tap(R.id.gnet_join_btn_close)
        runUntil { result != null }
        assertFalse(result!!.result)
        assertEquals(15007, result!!.errorCode)
        // After the refusal no join callback is still held.
        assertTrue(screen!!.isFinishing && TangInterface.mJoinMeetingCallbacks.isEmpty())
    }

    @Test
    fun unknownAndEndedMeetingsAreRefusedOnTheReadyScreen() {
        join(MeetingReq("", "Gil Guest", "555000111"))
        assertEquals(15007, result!!.errorCode)
        assertEquals("conference does not exist", toastText())
        assertTrue(screen is ReadyMeetingActivity && screen!!.isFinishing)

        // An end time of 1 puts the meeting's end long in the past.
        servers.meeting.conference("123456789")!!.endTime = 1
        join(MeetingReq("", "Gil Guest", "123456789"))
        assertEquals(15007, result!!.errorCode)
        assertEquals("conference has ended", toastText())
        assertTrue(screen!!.isFinishing)
    }

    @Test
    fun tooEarlyTellsWhenJoiningOpens() {
        val c = servers.meeting.conference("123456789")!!
        // Start time in seconds, three hours ahead: the ready screen shows a dialog here, so join
        // waits for its confirm button rather than for the result.
        c.startTime = System.currentTimeMillis() / 1000 + 3 * 3600
        join(MeetingReq("", "Gil Guest", "123456789"), until = { isShowing(R.id.tv_confirm) })
        tap(R.id.tv_confirm)
        assertEquals(50711, result!!.errorCode)
        // The refusal's data carries the conference id.
        assertEquals(c.conferenceId, result!!.data)
        assertTrue(screen!!.isFinishing)
    }

    @Test
    fun signInRequiredRefusesGuestsButLetsAccountsIn() {
        servers.meeting.conference("123456789")!!.joinLogin = true
        join(MeetingReq("", "Gil Guest", "123456789"))
        assertEquals(40000, result!!.errorCode)
        assertTrue(screen!!.isFinishing)

        // An account id gets past the sign-in check that the empty id failed.
        join(MeetingReq("10002", "Ari Attendee", "123456789"))
        assertTrue(screen is JoinMeetingActivity)
    }
}
