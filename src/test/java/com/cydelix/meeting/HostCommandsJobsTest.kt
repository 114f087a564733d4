package com.cydelix.meeting

import android.view.View
import com.cydelix.meeting.ui.VideoSharePreviewActivity
import com.cydelix.message.CustomMessageService
import com.cydelix.sdk.TangInterface
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.tangmeeting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * An attendee acting on a host's commands. The host's commands are sent here through the
 * app's own host calls in this client: the engine hands a message for this user back to it.
 */
class HostCommandsJobsTest : InMeetingTest() {

    private val self get() = meeting.meetingControlViewModel.getSelf()

    @Test
    fun hostAsksMeToOpenMyVideoAndThePreviewSharesIt() {
        enterAsGuest()
        CustomMessageService.requireOpenVideo(self)
        runUntil { isShowing(R.id.tv_confirm) }
        tap(R.id.tv_confirm)
        runUntil { screen is VideoSharePreviewActivity }
        // the window is on screen (Robolectric tells views added after the start nothing of it), so the countdown runs
        screen!!.window.decorView.dispatchWindowVisibilityChanged(View.VISIBLE)
        // the preview counts down four seconds, then shares and closes
        repeat(5) { ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); runUntil { true } }
        runUntil { self.isVideoShare && screen!!.isFinishing }
    }

    @Test
    fun hostClosesMyVideoAndStopsMySpeaking() {
        enterAsGuest()
        runUntil { self.isAudioVoip }
        tap(R.id.video_layout)
        runUntilMyVideoShows()
        CustomMessageService.requireCloseVideo(self)
        runUntil { !self.isVideoShare }
        assertEquals(meeting.getString(R.string.gnet_video_control_closed_by_host), toastText())

        CustomMessageService.stopSpeaking(self.userId, "{\"isMuteBySelf\":true}")
        runUntil { self.isAudioMute() }
    }

    @Test
    fun hostKicksMeOutOfTheMeeting() {
        enterAsGuest()
        ServiceManager.getService<UserService>().kickOutUser(self.userId)
        runUntil { meeting.isFinishing }
        assertFalse(TangInterface.isConferenceCreated)
    }
}
