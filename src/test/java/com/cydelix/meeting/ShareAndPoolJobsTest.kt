/*
 * Covers screen sharing and the media pool on the meeting screen. Sharing runs from the share menu
 * through a fraud warning to the system capture consent, which the test answers itself with a
 * Binder carrying a media projection interface, and it is stopped by tapping the floating bubble
 * added to the window manager. The pool tests walk meeting.poolContainer with find(), wait for
 * tiles that the pool builds on its own executor, and drive paging with synthetic swipes and
 * orientation with a qualifier change. shareState reads the toolbar's state on every access.
 */
package com.cydelix.meeting

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.components.QsFloatView
import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.meeting.pool.desktop.DesktopView
import com.cydelix.meeting.pool.desktop.WhiteBoardMediaView
import com.cydelix.meeting.pool.video.VideoView
import com.cydelix.service.ServiceManager
import com.cydelix.service.WhiteboardService
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.tangmeeting.R
import com.sellelor.common.utils.helper.DisplayHelper
import com.tang.engine.Engine.Participant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Sharing my screen, and the media pool: my video, others' video and screens, a shared whiteboard, paging, rotating. */
class ShareAndPoolJobsTest : InMeetingTest() {

    private val shareState get() = meeting.findViewById<MeetingToolBar>(R.id.meeting_toolBar).SHARE_STATE

    @Test
    fun iShareMyScreenAndStopItFromTheFloatingBubble() {
        // The overlay permission is granted first so that the floating bubble can be added once
        // sharing starts.
        ShadowSettings.setCanDrawOverlays(true)
        enterAsGuest()
        tap(R.id.share_layout)
        // Position 0 of the share menu starts screen sharing.
        view<RecyclerView>(R.id.id_menu_rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // a guest is warned of fraud before the capture is asked for
        assertEquals(meeting.getString(R.string.gnet_system_alert_fraud), text(R.id.tv_content))
        tap(R.id.tv_confirm)
        // The consent request is the meeting's next activity started for a result; the app's next
        // started activity is also taken off the queue so it does not linger for later checks.
        val consent = shadowOf(meeting).nextStartedActivityForResult
        shadowOf(app).nextStartedActivity // the system's consent screen, which the test plays
        // The request must target the same component as the system's screen capture intent.
        assertEquals(app.getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent().component, consent.intent.component)
        // the user lets the app capture the screen
        val projection = Binder().apply { attachInterface(IMediaProjection.Default(), "android.media.projection.IMediaProjection") }
        // The Binder is returned under the projection extra with RESULT_OK, as if the user had
        // agreed.
        shadowOf(meeting).receiveResult(consent.intent, Activity.RESULT_OK, Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", projection))
        runUntil { shareState == MeetingToolBar.ShareState.SHARE_STATE_STARTED }

        // single() fails if the window manager holds no bubble or more than one.
        val bubble = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.filterIsInstance<QsFloatView>().single()
        val now = SystemClock.uptimeMillis()
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // A down and an up at the same point 50 ms apart make a tap on the bubble.
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        runUntil { shareState != MeetingToolBar.ShareState.SHARE_STATE_STARTED }
        // Once sharing has stopped, checkShare reports 0.
        assertEquals(0L, meeting.meetingControlViewModel.checkShare().checkShare)
    }

    @Test
    fun attendeeMayNotShareWhenTheMeetingKeepsSharingToTheHost() {
        // Setting share to 1 on the conference keeps sharing to the host, so the attendee's share
        // tap is refused.
        servers.meeting.conference("123456789")!!.share = 1
        enterAsGuest()
        tap(R.id.share_layout)
        assertEquals(meeting.getString(R.string.gnet_big_conf_alert_msg2), toastText())
        // The share menu never opens.
        assertEquals(false, isShowing(R.id.id_menu_rv))
    }

    @Test
    fun myVideoShowsInThePoolAsTheEngineRendersIt() {
        enterAsGuest()
        tap(R.id.video_layout)
        // the pool builds its list on its own executor, so my tile comes after I am marked as sharing
        runUntil { meeting.meetingControlViewModel.getSelf().isVideoShare && find(meeting.poolContainer, VideoView::class.java) != null }
        val tile = find(meeting.poolContainer, VideoView::class.java)!!
        assertEquals(meeting.meetingControlViewModel.getSelf().userId, tile.viewInstance.userId)
        val surface = find(tile, TangGLSurfaceView::class.java)!!
        // A non-null render shows a renderer is attached to the tile's surface.
        assertNotNull(surface.render)
        assertEquals(View.VISIBLE, surface.visibility)
    }

    @Test
    fun aSharedWhiteboardFillsThePoolAndTheRotateButtonTurnsItToLandscape() {
        enterAsHost()
        // a presenter shares a whiteboard
        ServiceManager.getService<WhiteboardService>().startShare(2, 1280, 720)
        runUntil { find(meeting.poolContainer, WhiteBoardMediaView::class.java) != null }
        // The whiteboard is then the only item in the pool's media list.
        assertEquals(1, meeting.poolViewModel.mediaViewListLiveData.value!!.mediaList.size)
        assertTrue(isShowing(R.id.gnet_meeting_screen_rate))
        tap(R.id.gnet_meeting_screen_rate)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, meeting.requestedOrientation)
    }

    /** Swipes the pool up (the next page) or down (the previous one). */
    private fun swipe(up: Boolean) {
        val pool = meeting.poolContainer
        // Up runs the finger from y 900 to y 300 and down the other way, both at x 300.
        val (from, to) = if (up) 900f to 300f else 300f to 900f
        val now = SystemClock.uptimeMillis()
        pool.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300f, from, 0))
        // the pool takes the gesture from a tile at the first move, and sees the moves after it
        for (i in 1..3) pool.dispatchTouchEvent(MotionEvent.obtain(now, now + 10L * i, MotionEvent.ACTION_MOVE, 300f, from + (to - from) * i / 4, 0))
        pool.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 300f, to, 0))
        runUntil { true }
    }

    @Test
    fun anotherParticipantsVideoAndScreenShowInThePoolAndISwipeBetweenThem() {
        enterAsGuest()
        val ari = Participant.joins(20001, "Ari Attendee")
        ari.sharesVideo()
        // The wait holds until the first VideoView in the pool belongs to the participant who
        // joined.
        runUntil { find(meeting.poolContainer, VideoView::class.java)?.viewInstance?.userId == ari.id() }
        assertNotNull(find(find(meeting.poolContainer, VideoView::class.java)!!, TangGLSurfaceView::class.java)!!.render)
        ari.sharesScreen()
        // the shared screen takes the first page to itself
        runUntil { find(meeting.poolContainer, DesktopView::class.java) != null }
        assertEquals(ari.id(), find(meeting.poolContainer, DesktopView::class.java)!!.viewInstance.userId)
        swipe(up = true)
        // Swiping up moves to the next page, where that participant's video tile is.
        runUntil { find(meeting.poolContainer, VideoView::class.java)?.viewInstance?.userId == ari.id() }
        swipe(up = false)
        // Swiping down returns to the first page with the shared screen.
        runUntil { find(meeting.poolContainer, DesktopView::class.java) != null }
    }

    @Test
    fun thePresentersVideoFloatsOverASharedScreenInTheShapeOfItsVideo() {
        enterAsHost()
        tap(R.id.video_layout)
        runUntilMyVideoShows()
        // a participant shares a screen: it shows with my video as the presenter's
        Participant.joins(20001, "Ari Attendee").sharesScreen()
        runUntil { find(meeting.poolContainer, DesktopView::class.java) != null }
        // the phone turns to landscape, where my video floats over the screen
        RuntimeEnvironment.setQualifiers("+land")
        // The decor view is told of the new landscape configuration, so its views see it without
        // the activity being recreated.
        meeting.window.decorView.dispatchConfigurationChanged(meeting.resources.configuration)
        runUntil { true }
        val tile = find(meeting.poolContainer, VideoView::class.java)!!
        // In landscape with a shared screen, my tile is in FLOAT mode.
        assertEquals(ViewInstance.ViewMode.FLOAT, tile.viewInstance.viewMode)
        // the renderer reports a 1280x720 video
        find(tile, TangGLSurfaceView::class.java)!!.updateBackground(0L, 0, 1280L, 720L, 2)
        runUntil { true }
        // On a 1080x1920 screen, longer is 1920 / 5 = 384, so the tile should be 384 wide and 384
        // / (1280 / 720) = 216 high.
        val longer = maxOf(DisplayHelper.getScreenWidth(meeting), DisplayHelper.getScreenHeight(meeting)) / 5
        assertEquals(longer, tile.layoutParams.width)
        assertEquals((longer / (1280f / 720f)).toInt(), tile.layoutParams.height)
    }

    @Test
    fun aParticipantsTileLeavesThePoolWithThem() {
        enterAsGuest()
        val ari = Participant.joins(20001, "Ari Attendee")
        ari.sharesVideo()
        runUntil { find(meeting.poolContainer, VideoView::class.java)?.viewInstance?.userId == ari.id() }
        ari.leaves()
        // Once the participant leaves, no VideoView is left in the pool.
        runUntil { find(meeting.poolContainer, VideoView::class.java) == null }
    }
}
