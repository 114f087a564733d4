package com.cydelix.features

import android.app.Activity
import android.os.Looper
import com.cydelix.MeetingTest
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.sdk.MeetingReq
import com.cydelix.tangmeeting.R
import org.robolectric.Shadows.shadowOf

/** The meeting's side jobs, run in a meeting entered as the app enters it. */
abstract class FeatureTest : MeetingTest() {
    val host get() = MeetingReq("10001", "Hana Host", "987654321")
    val guest get() = MeetingReq("", "Gil Guest", "123456789")

    /** Joins through the ready and join screens into the meeting. */
    fun enter(req: MeetingReq): InMeetingActivity {
        join(req)
        tap(R.id.gnet_join_btn_confirm)
        runUntil { screen is InMeetingActivity }
        return screen as InMeetingActivity
    }

    /** Lets [ms] milliseconds pass on the main looper, running what falls due. */
    fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    /** Hands the result the finished [screen] set back to the screen that asked for it, which comes to the front again. */
    fun returnTo(caller: Activity) {
        val done = screen!!
        runUntil { done.isFinishing }
        shadowOf(caller).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        screen = caller
        shadowOf(Looper.getMainLooper()).idle()
    }
}
