package com.cydelix.meeting

import android.os.Looper
import com.cydelix.service.ConfigService
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager
import com.cydelix.tangmeeting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Answering the host's roll call. */
class RollCallJobsTest : InMeetingTest() {

    /** The host opens a roll call on the server, and its client tells the meeting. */
    private fun hostCallsTheRoll(): Long {
        val session = ConfigService.cmdline!!.confId!!.toLong()
        val state = servers.meeting.openRollCall(session, 60)
        ServiceManager.getService<MeetingService>().setConfigDataItem(30, state)
        return state.substringBefore('|').toLong()
    }

    @Test
    fun attendeeChecksInWhenTheRollIsCalled() {
        enterAsGuest()
        val start = hostCallsTheRoll()
        runUntil { isShowing(R.id.tv_confirm) }
        assertEquals(meeting.getString(R.string.gnet_meeting_roll_call_checkin), text(R.id.tv_confirm))
        tap(R.id.tv_confirm)
        val me = ConfigService.cmdline!!.userId!!
        runUntil { servers.meeting.runningSession("123456789")!!.rollCalls[start]!!.signed.containsKey(me) }
        runUntil { toastText() == meeting.getString(R.string.gnet_meeting_roll_call_success) }
    }

    @Test
    fun checkingInAfterTheHostClosedTheRollFails() {
        enterAsGuest()
        val start = hostCallsTheRoll()
        runUntil { isShowing(R.id.tv_confirm) }
        servers.meeting.closeRollCall(ConfigService.cmdline!!.confId!!.toLong(), start)
        tap(R.id.tv_confirm)
        runUntil { toastText() == meeting.getString(R.string.gnet_meeting_roll_call_failed) }
        assertTrue(servers.meeting.runningSession("123456789")!!.rollCalls[start]!!.signed.isEmpty())
    }

    @Test
    fun afterDecliningAClosedRollTheNextRollIsShown() {
        enterAsGuest()
        // the screen's roll-call check, half a second in, runs before any roll is called; a late
        // answer of it about the first roll would otherwise reach the second roll's dialog
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        shadowOf(Looper.getMainLooper()).idle()
        val start = hostCallsTheRoll()
        runUntil { isShowing(R.id.tv_cancel) }
        tap(R.id.tv_cancel)
        runUntil { !isShowing(R.id.tv_cancel) }
        val closed = servers.meeting.closeRollCall(ConfigService.cmdline!!.confId!!.toLong(), start)
        ServiceManager.getService<MeetingService>().setConfigDataItem(30, closed)
        hostCallsTheRoll()
        runUntil { isShowing(R.id.tv_confirm) }
    }
}
