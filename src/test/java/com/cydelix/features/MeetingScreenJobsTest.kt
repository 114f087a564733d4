/*
 * Drives the meeting screen's side features end to end through the shared FeatureTest helpers,
 * under Robolectric's shadows: the floating window, meeting info, the keep-alive notification, the
 * waiting room and network changes. Each test enters a meeting as host or guest, acts by tapping
 * views or by sending system events such as broadcasts and pending intents, and then reads the
 * result back from shadows of the window manager, clipboard, notification manager and started or
 * stopped services. The tests that wait for asynchronous work call runUntil with a condition.
 * Others assert right after a synchronous tap, so there they rely on the tap having finished its
 * work.
 */
package com.cydelix.features

import android.Manifest
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.cydelix.components.QsFloatView
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.meeting.ui.NetDisconnectActivity
import com.cydelix.meeting.waiting.WaitingRoomActivity
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.ServiceManager
import com.cydelix.service.keeplive.KeepLiveService
import com.cydelix.tangmeeting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.Calendar

/** The meeting screen's side jobs. */
class MeetingScreenJobsTest : FeatureTest() {

    /**
     * Lists only the views added to the window manager that are QsFloatView instances, so other
     * windows the app adds do not count as bubbles.
     */
    private fun bubbles() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views.filterIsInstance<QsFloatView>()

    /**
     * Sends a down and then an up event at the same point (10, 10), with the up 50 ms after the
     * down, so the view sees a complete short tap.
     */
    private fun touch(v: View) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
    }

    @Test
    fun meetingShrinksToAFloatingWindowAndComesBack() {
        val meeting = enter(host)
        ShadowSettings.setCanDrawOverlays(true)
        tap(R.id.gnet_meeting_bar_minimize)
        runUntil { meeting.isFinishing }
        // single() also asserts that exactly one bubble exists; zero or two would throw here.
        touch(bubbles().single())
        // Passes only for a new meeting activity, so the minimised one still being the screen does
        // not count.
        runUntil { screen is InMeetingActivity && screen !== meeting }
        assertTrue(bubbles().isEmpty())
    }

    @Test
    fun minimisingWithoutTheOverlayPermissionAsksForIt() {
        val meeting = enter(host)
        ShadowSettings.setCanDrawOverlays(false)
        tap(R.id.gnet_meeting_bar_minimize)
        // Without the permission, no bubble is added and the meeting stays open; only a confirm
        // dialog appears.
        assertTrue(bubbles().isEmpty() && !meeting.isFinishing)
        tap(R.id.tv_confirm)
        // Reads the next queued activity start, which must be the system screen for granting
        // overlay permission.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun meetingInfoShowsTheMeetingAndCopiesTheInvitation() {
        enter(host)
        tap(R.id.more_layout)
        tap(R.id.toolbar_txt_meeting_info)
        assertEquals("Demo meeting", view<TextView>(R.id.title).text.toString())
        assertEquals("Hana Host", view<TextView>(R.id.host).text.toString())
        tap(R.id.copy_info)
        // The copy is waited for rather than checked at once, so the check still works if the clip
        // is set after the tap returns.
        runUntil { (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip != null }
        val copied = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The copied text is passed as the failure message, so a mismatch shows the full
        // invitation.
        assertTrue(copied, copied.contains("Demo meeting") && copied.contains("Hana Host"))
    }

    @Test
    fun meetingInfoMarksAnEndInTheNextMonthAsTomorrow() {
        // the meeting runs from 31 January 22:00 to 1 February 01:00
        val start = Calendar.getInstance().apply { add(Calendar.YEAR, 1); set(Calendar.MONTH, Calendar.JANUARY); set(Calendar.DAY_OF_MONTH, 31); set(Calendar.HOUR_OF_DAY, 22); set(Calendar.MINUTE, 0) }
        // The server keeps times in seconds, so milliseconds are divided by 1000. The end is 3 ×
        // 3600 = 10800 s later, so 22:00 on 31 January ends at 01:00 on 1 February, across a month
        // boundary.
        servers.meeting.conference("123456789")!!.apply { startTime = start.timeInMillis / 1000; endTime = startTime + 3 * 3600 }
        enter(host)
        tap(R.id.more_layout)
        tap(R.id.toolbar_txt_meeting_info)
        // The expected text joins the "tomorrow" marker straight to the end time, with no space
        // between them.
        assertEquals("22:00 - tomorrow01:00", view<TextView>(R.id.time).text.toString())
    }

    @Test
    fun keepAliveNotificationBringsTheMeetingBack() {
        val meeting = enter(host)
        // Drains the queue of started services until the keep-alive one turns up; first() throws
        // if it never started.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == KeepLiveService::class.java.name }
        // Builds the service from the same intent that started it, so its onCreate posts the
        // notification under test.
        val service = Robolectric.buildService(KeepLiveService::class.java, started).create().get()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.gnet_meeting_service_message), shadowOf(notification).contentText)
        // Clears earlier activity starts, so the next read returns only what the notification's
        // intent opened.
        shadowOf(app).clearNextStartedActivities()
        notification.contentIntent.send()
        // Idles the main looper so the sent pending intent is delivered before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(InMeetingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        screen = meeting // leaving the meeting stops the service
        tap(R.id.gnet_meeting_bar_exit_meeting)
        tap(R.id.gnet_leave_meeting_dialog_left_btn)
        runUntil { meeting.isFinishing }
        assertEquals(KeepLiveService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // A stop recorded by the shadow does not run the service's teardown, so onDestroy is
        // called by hand to check that it removes the notification.
        service.onDestroy()
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun leavingFromTheWaitingRoomAfterBeingPutBackEndsTheNotification() {
        // Joins as a guest, since it is the participant and not the host who gets moved back to
        // the waiting room.
        enter(guest)
        // the host puts this participant back into the waiting room
        ServiceManager.getService<WaitingRoomService>().dropUserToWaitingRoom(listOf(TangService.getInstance().userManager.myUid()))
        runUntil { screen is WaitingRoomActivity }
        tap(R.id.leaveBtn)
        tap(R.id.gnet_leave_meeting_dialog_left_btn)
        runUntil { screen!!.isFinishing }
        // generateSequence ends at the first null, so this scans every stopped service recorded so
        // far.
        assertTrue(generateSequence { shadowOf(app).nextStoppedService }.any { it.component?.className == KeepLiveService::class.java.name })
    }

    @Test
    fun networkLostScreenTellsTheConnectionIsGone() {
        // Builds the activity on its own through the full create-to-resume path, without entering
        // a meeting.
        screen = Robolectric.buildActivity(NetDisconnectActivity::class.java, Intent(app, NetDisconnectActivity::class.java)).setup().get()
        assertTrue(screen!!.window.decorView.let { hasText(it, app.getString(R.string.gnet_net_disconnect_tip)) })
    }

    @Test
    fun networkChangeOnMobileDataWithoutThePhonePermissionKeepsTheMeeting() {
        val meeting = enter(guest)
        // Both the app permission and the telephony shadow's own check are turned off, so no path
        // can read the phone state.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setReadPhoneStatePermission(false)
        // the phone moves to mobile data, and the system tells of the change
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The condition is already true, so the call serves only for the pending work runUntil
        // processes before it returns.
        runUntil { true }
        assertTrue(screen === meeting && !meeting.isFinishing)
    }

    /**
     * Searches depth-first for a TextView whose whole text equals the given string; containing the
     * string is not enough.
     */
    private fun hasText(v: View, text: String): Boolean = (v as? TextView)?.text?.toString() == text ||
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).any { hasText(g.getChildAt(it), text) } } == true
}
