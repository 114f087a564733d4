/*
 * Drives live streaming and cloud recording from the host's toolbar against the test meeting
 * server. Live state is read back as MeetingService's numeric live status: the tests wait for 1
 * after starting, 5 after pausing through a confirm dialog and 6 after resuming. Starting shows a
 * countdown that tapLiveAndCountDown runs out by moving the clock a second per poll.
 */
package com.cydelix.meeting

import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager
import com.cydelix.tangmeeting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Streaming the meeting live and recording it in the cloud. */
class LiveAndRecordJobsTest : InMeetingTest() {

    private val meetingService get() = ServiceManager.getService<MeetingService>()

    /** Taps the live button and lets its countdown run out. */
    private fun tapLiveAndCountDown() {
        tap(R.id.live_layout)
        runUntil {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            // After a pause the status is already 5, so on resume this condition holds at its
            // first check and the later wait for 6 covers the rest.
            !isShowing(R.id.count_time_text) || meetingService.getLiveStatus() != 0L
        }
    }

    @Test
    fun hostStartsPausesAndResumesTheLiveStream() {
        // Marking the test conference as live is what makes the live button show for the host.
        servers.meeting.conference("123456789")!!.live = true
        enterAsHost()
        assertTrue(isShowing(R.id.live_layout))
        tapLiveAndCountDown()
        runUntil { meetingService.getLiveStatus() == 1L }
        runUntil { isShowing(R.id.live_dot) }

        tap(R.id.live_layout)
        assertEquals(meeting.getString(R.string.gnet_pause_living_tip), text(R.id.tv_content))
        tap(R.id.tv_confirm)
        runUntil { meetingService.getLiveStatus() == 5L }

        tapLiveAndCountDown()
        runUntil { meetingService.getLiveStatus() == 6L }
    }

    /** The host starts and stops the recording from the more menu. */
    @Test
    fun hostRecordsTheMeetingAndTheScreenShowsIt() {
        enterAsHost()
        // The bars are hidden and the clock advanced so they fade out; the record status indicator
        // is then checked with the bars gone.
        meeting.hideBar()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        runUntil { !meeting.isBarShowing } // the bars have faded out
        more(R.string.gnet_tool_start_record)
        runUntil { meetingService.getRecordingStatus() && isShowing(R.id.gnet_meeting_record_status) }
        more(R.string.gnet_tool_stop_record)
        runUntil { !meetingService.getRecordingStatus() && !isShowing(R.id.gnet_meeting_record_status) }
    }
}
