package com.cydelix.meeting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.cydelix.MeetingTest
import com.cydelix.meeting.dialog.ToolModel
import com.cydelix.meeting.pool.video.VideoView
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.sdk.MeetingReq
import com.cydelix.sdk.manager.TangService
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.tangmeeting.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** In the meeting as the app enters it: through the ready and join screens into the meeting screen. */
abstract class InMeetingTest : MeetingTest() {

    /** The meeting screen, once entered. */
    lateinit var meeting: InMeetingActivity
    val engine: TangService get() = TangService.getInstance()

    fun enterAsGuest() = enter(MeetingReq("", "Gil Guest", "123456789"))

    fun enterAsHost() = enter(MeetingReq("10001", "Hana Host", "987654321"))

    /** Joins and enters the meeting; [voice] false unchecks the join screen's audio box. */
    fun enter(req: MeetingReq, voice: Boolean = true) {
        join(req)
        if (!voice) tap(R.id.gnet_join_voice_check)
        tap(R.id.gnet_join_btn_confirm)
        runUntil { screen is InMeetingActivity }
        meeting = screen as InMeetingActivity
    }

    /** Opens the toolbar's more menu and picks the item showing [text]. */
    fun more(text: Int) {
        tap(R.id.more_layout)
        val grid = view<GridView>(R.id.toolbar_more_gv)
        val at = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as ToolModel).txt == meeting.getString(text) }
        grid.performItemClick(null, at, at.toLong())
        runUntil { true }
    }

    fun text(id: Int) = view<TextView>(id).text.toString()

    /** The first view of [type] in [v], [v] itself included. */
    fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /**
     * Runs until my video is on and shows in my tile. The pool builds the tile on its own executor, and the
     * tile's surface shares my camera when it starts, so a close before then is undone by a late tile.
     */
    fun runUntilMyVideoShows() = runUntil {
        meeting.meetingControlViewModel.getSelf().isVideoShare && find(meeting.poolContainer, VideoView::class.java)?.let { find(it, TangGLSurfaceView::class.java)?.render } != null
    }

    /** Taps the row of the screen (a dialog over it included) that shows [text]. */
    fun tapText(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).reversed().firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row: View = find(screen!!.window.decorView) ?: error("no \"$text\" on screen")
        while (!row.hasOnClickListeners()) row = row.parent as View
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
