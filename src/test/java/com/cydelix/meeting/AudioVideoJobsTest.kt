/*
 * Covers the meeting's audio, video and camera controls as a participant uses them: muting, the
 * host's mute-all, joining audio by phone, speaker and audio switching through the more menu,
 * turning video on and off, and switching cameras. Each test enters through InMeetingTest, changes
 * the conference on the test server first where a meeting rule matters, and then taps toolbar
 * views or menu entries. The participant's own state is read through the view model's self user,
 * which is fetched anew on each access. Dial-out screens are answered by handing a result back to
 * the meeting activity through its shadow.
 */
package com.cydelix.meeting

import android.app.Activity
import android.content.Intent
import com.cydelix.call.CallActivity
import com.cydelix.sdk.MeetingReq
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.service.AudioService
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.tangmeeting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Audio, video and camera in the meeting. */
class AudioVideoJobsTest : InMeetingTest() {

    /**
     * A getter rather than a stored value, so every read sees the user's current state after
     * asynchronous updates.
     */
    private val self get() = meeting.meetingControlViewModel.getSelf()

    @Test
    fun voiceButtonMutesAndUnmutesMe() {
        enterAsGuest()
        // Waits for the network voice connection before muting, since there is no audio to mute
        // until then.
        runUntil { self.isAudioVoip }
        tap(R.id.voice_layout)
        assertEquals(meeting.getString(R.string.gnet_meeting_audio_mute), toastText())
        assertTrue(self.isAudioMute())
        tap(R.id.voice_layout)
        assertFalse(self.isAudioMute())
    }

    @Test
    fun hostMutedAttendeeMayNotUnmuteWhenTheMeetingForbidsIt() {
        servers.meeting.conference("123456789")!!.allowUserUnmute = false
        enterAsGuest()
        runUntil { self.isAudioVoip }
        // Called on the client's own audio service to stand in for the host's mute-all.
        ServiceManager.getService<AudioService>().muteAll() // the host mutes everyone
        runUntil { self.isAudioMuteByHost }
        // A tap on the voice button does not unmute; it shows the raise-hand tip instead.
        tap(R.id.voice_layout)
        assertEquals(meeting.getString(R.string.gnet_master_control_handup_tip), toastText())
        assertTrue(self.isAudioMuteByHost)
    }

    @Test
    fun attendeeConnectsAudioByPhone() {
        // Turns off automatic network voice on the server, and voice = false keeps it off on
        // entry, so the voice button still offers to connect.
        servers.meeting.conference("123456789")!!.autoConnectVoip = false
        enter(MeetingReq("", "Gil Guest", "123456789"), voice = false)
        assertEquals(meeting.getString(R.string.gnet_toolbar_txt_voice_open), text(R.id.voice_txt))
        tap(R.id.voice_layout)
        tap(R.id.gnet_voice_btn_pstn_layout)
        // The phone option starts the dial screen for a result, and its intent is read here.
        val dial = shadowOf(meeting).nextStartedActivityForResult
        assertEquals(CallActivity::class.java.name, dial.intent.component!!.className)
        shadowOf(meeting).receiveResult(dial.intent, Activity.RESULT_OK, Intent().putExtra("PhoneNum", "(010) 6000 1234"))
        runUntil { self.isAudioPstn }
        // The number is kept as digits only: "(010) 6000 1234" becomes "01060001234", with the
        // parentheses and spaces removed.
        assertEquals("01060001234", self.calledNumber)
    }

    @Test
    fun moreMenuSwitchesToThePhoneAndBackTurnsTheSpeakerOffAndDropsTheAudio() {
        enterAsGuest()
        runUntil { self.isAudioVoip }
        more(R.string.gnet_tool_switch_pstn)
        val dial = shadowOf(meeting).nextStartedActivityForResult
        shadowOf(meeting).receiveResult(dial.intent, Activity.RESULT_OK, Intent().putExtra("PhoneNum", "01060001234"))
        runUntil { self.isAudioPstn }
        screen = meeting // back from the dial screen
        more(R.string.gnet_tool_switch_voip)
        runUntil { self.isAudioVoip }
        more(R.string.gnet_tool_close_speaker)
        // The speaker state is read from the more menu's config, which the menu entries change.
        assertFalse(meeting.meetingControlViewModel.moreToolBarConfig.speakOn)
        more(R.string.gnet_tool_open_speaker)
        assertTrue(meeting.meetingControlViewModel.moreToolBarConfig.speakOn)
        more(R.string.gnet_tool_break_voice)
        // Breaking off the voice leaves the participant with no network audio, and the button goes
        // back to its "open" label.
        runUntil { !self.isAudioVoip }
        assertEquals(meeting.getString(R.string.gnet_toolbar_txt_voice_open), text(R.id.voice_txt))
    }

    @Test
    fun videoButtonTurnsMyVideoOnAndOff() {
        enterAsGuest()
        tap(R.id.video_layout)
        // Turning video on is asynchronous, so the test waits for its own video before checking
        // the label.
        runUntilMyVideoShows()
        assertEquals(meeting.getString(R.string.gnet_toolbar_txt_video_close), text(R.id.video_txt))
        tap(R.id.video_layout)
        runUntil { !self.isVideoShare }
        assertEquals(meeting.getString(R.string.gnet_toolbar_txt_video_open), text(R.id.video_txt))
    }

    @Test
    fun attendeeMayNotTurnOnVideoWhenOnlyTheHostControlsIt() {
        // With this video control setting the attendee's tap is refused with a toast, and their
        // video stays off.
        servers.meeting.conference("123456789")!!.videoControl = 1
        enterAsGuest()
        tap(R.id.video_layout)
        assertEquals(meeting.getString(R.string.gnet_video_control_disabled), toastText())
        assertFalse(self.isVideoShare)
    }

    @Test
    fun switchCameraButtonTurnsToTheOtherCamera() {
        enterAsGuest()
        tap(R.id.video_layout)
        // Video must be running before a camera switch has an effect.
        runUntil { self.isVideoShare }
        val before = ConfigService.camreaId
        tap(R.id.gnet_meeting_bar_switch_camera)
        // Camera ids are 0 and 1 here, so switching flips between them: 0 becomes 1 and 1 becomes
        // 0.
        assertEquals(1 - before, ConfigService.camreaId)
    }

    @Test
    fun aCameraThatIsGoneIsNeitherPreviewedNorStopped() {
        enterAsGuest()
        val devices = engine.deviceManager
        // the phone has cameras 0 and 1 only, as when a third one is unplugged
        assertEquals(0, devices.startPreview("2", TangGLSurfaceView(meeting)))
        assertFalse(devices.stopPreview("2"))
    }
}
