/*
 * Tests of the meeting-entry flow as the app runs it: the SDK's start-up settings, the pre-join
 * join word and tag checks, the join screen's preview and cancel, the waiting room from both
 * sides, the meeting screen, and leaving or ending. They drive the app with MeetingTest's join,
 * tap and runUntil, read the newest screen from screen and check server state through servers.
 * enter and leave wrap the join and exit taps, and hostWithAWaitingUser builds the host-side
 * waiting-room setup that three tests share. Status events are gathered per test instance in
 * statuses so later steps can check which ones arrived.
 */
package com.cydelix

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.chat.ui.WaitingRoomChatActivity
import com.cydelix.join.ui.JoinMeetingActivity
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.meeting.waiting.WaitingData
import com.cydelix.meeting.waiting.WaitingListActivity
import com.cydelix.meeting.waiting.WaitingRoomActivity
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.meeting.waiting.adapter.WaitingListAdapter
import com.cydelix.sdk.MeetingReq
import com.cydelix.sdk.TangInterface
import com.cydelix.sdk.TangInterface.MeetingStatus
import com.cydelix.sdk.manager.TangService
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.service.AudioService
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.tangmeeting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The meeting-entry jobs, as the app runs them. */
class MeetingEntryJobsTest : MeetingTest() {

    /**
     * The listener is registered when the test instance is built and appends the data of each
     * status event, null included, in arrival order.
     */
    private val statuses = ArrayList<MeetingStatus?>().also { list -> TangInterface.addMeetingStatusListener { list.add(it.data) } }

    /** Joins through the ready and join screens into the meeting (or its waiting room). */
    private fun enter(req: MeetingReq) {
        join(req)
        tap(R.id.gnet_join_btn_confirm)
        // Either screen ends the wait, since a conference with a waiting room reaches the waiting
        // room screen instead of the meeting.
        runUntil { screen is InMeetingActivity || screen is WaitingRoomActivity }
    }

    private fun leave(end: Boolean = false) {
        // Held before the taps because runUntil may point screen at a newly started activity.
        val meeting = screen!!
        tap(R.id.gnet_meeting_bar_exit_meeting)
        // Checking the end option turns the leave into an end, which the statuses list records as
        // END.
        if (end) tap(R.id.termination_group)
        tap(R.id.gnet_leave_meeting_dialog_left_btn)
        runUntil { meeting.isFinishing }
    }

    @Test
    fun sdkStartsWithTheEngineTheServersAndTheProxies() {
        assertNotEquals("unknown", TangInterface.getTangSdkVersion())
        // assets/env.json: the meeting servers on this machine
        assertEquals("http://127.0.0.1:18080/", TangSdkApp.envBeanList[0].url)
        assertEquals("http://127.0.0.1:18081/", TangSdkApp.envBeanList[0].meetServiceURL)
        assertTrue(TangSdkApp.getModules().customerService() != null && TangSdkApp.getModules().feedback() != null)
    }

    @Test
    fun preJoinChecksAskForTheJoinWordAndTag() {
        servers.meeting.conference("123456789")!!.password = "hush"
        // The two tags make the ready screen ask for a tag after the join word; the wait stops as
        // soon as the word field shows.
        join(MeetingReq("", "Gil Guest", "123456789").apply { joinConfTags = listOf("Sales", "Support") }, until = { isShowing(R.id.gnet_join_word_et) })
        view<EditText>(R.id.gnet_join_word_et).setText("hash")
        tap(R.id.gnet_join_word_ok)
        // The wrong word "hash" leaves the field showing, so the check was not passed.
        assertTrue(isShowing(R.id.gnet_join_word_et))
        view<EditText>(R.id.gnet_join_word_et).setText("hush")
        tap(R.id.gnet_join_word_ok)

        runUntil { isShowing(R.id.tagView) }
        // Position 1 is "Support", which ends up as the request's customstr.
        view<RecyclerView>(R.id.tagView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tap(R.id.pickBtn)
        runUntil { screen is JoinMeetingActivity }
        assertEquals("Support", ConfigService.meetingReq!!.customstr)
        assertEquals("Demo meeting", ConfigService.meetingInfo!!.conferenceTitle)
        // confId is the running session's temporary id, not the number dialled.
        assertEquals(servers.meeting.runningSession("123456789")!!.tempConferenceId.toString(), ConfigService.cmdline!!.confId)
    }

    @Test
    fun aGuestWithoutAUserIdIsAskedForTheJoinWord() {
        servers.meeting.conference("123456789")!!.password = "hush"
        // A null user id; the stop condition also covers the join screen, so the assertion tells
        // the two outcomes apart.
        join(MeetingReq(null, "Gil Guest", "123456789"), until = { isShowing(R.id.gnet_join_word_et) || screen is JoinMeetingActivity })
        assertTrue(isShowing(R.id.gnet_join_word_et))
    }

    @Test
    fun joinScreenPreviewsTheCameraAndCancelsAJoinInFlight() {
        join(MeetingReq("", "Gil Guest", "123456789"))
        val preview = view<android.view.ViewGroup>(R.id.videoview_container)
        assertTrue(preview.getChildAt(0) is TangGLSurfaceView)
        assertTrue(view<android.widget.CheckedTextView>(R.id.gnet_join_voice_check).isChecked)

        // Clicked without tap, so the looper is not idled and the join is still pending when close
        // is tapped.
        view<View>(R.id.gnet_join_btn_confirm).performClick() // the engine answers on the main looper
        tap(R.id.gnet_join_btn_close)
        runUntil { result != null }
        assertEquals(15007, result!!.errorCode)
        assertTrue(screen!!.isFinishing)
        // Cancelling in flight leaves no conference created.
        assertFalse(TangInterface.isConferenceCreated)
    }

    @Test
    fun attendeeWaitsInTheWaitingRoomUntilLetIn() {
        servers.meeting.conference("123456789")!!.useWaitingRoom = true
        enter(MeetingReq("", "Gil Guest", "123456789"))
        assertTrue(screen is WaitingRoomActivity)

        // a host lets everyone in
        ServiceManager.getService<WaitingRoomService>().admitWaitingRoomUserToMeeting(listOf(TangService.getInstance().userManager.myUid()))
        // Admitting the local uid moves this attendee from the waiting room into the meeting.
        runUntil { screen is InMeetingActivity }
    }

    /** The host in the meeting, with a phone attendee put back into the waiting room; that attendee's id. */
    private fun hostWithAWaitingUser(): Long {
        enter(MeetingReq("10001", "Hana Host", "987654321"))
        // The phone call adds a second user, so the count reaches 2 and index 1 is taken as that
        // user.
        ServiceManager.getService<AudioService>().call(0, "13900000009", "Pat Phone")
        runUntil { TangService.getInstance().userManager.count() == 2L }
        val pat = TangService.getInstance().userManager.getAt(1).ID()
        ServiceManager.getService<WaitingRoomService>().dropUserToWaitingRoom(listOf(pat))
        WaitingListActivity.launch(screen!!)
        // The list title shows the waiting count; containing "1" means the dropped user has
        // reached the list.
        runUntil { screen is WaitingListActivity && view<TextView>(R.id.tv_title).text.contains("1") }
        return pat
    }

    @Test
    fun waitingRoomChatGoesToTheHostsAndFromThemToTheWaiting() {
        hostWithAWaitingUser()
        tap(R.id.btnMsg)
        runUntil { screen is WaitingRoomChatActivity }
        view<EditText>(R.id.gnet_chat_bar_input).setText("Please wait a moment")
        tap(R.id.gnet_chat_bar_send)
        // At least one chat row means the message was sent and listed.
        runUntil { (view<RecyclerView>(R.id.gnet_chat_rv).adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun hostLetsInOrSendsAwayWaitingUsers() {
        hostWithAWaitingUser()
        val waitingRoom = ServiceManager.getService<WaitingRoomService>()
        tap(R.id.joinAll)
        // After letting everyone in, the waiting list is empty and the phone user is back, making
        // two users.
        runUntil { waitingRoom.waitingList.isEmpty() && TangService.getInstance().userManager.count() == 2L }

        waitingRoom.dropUserToWaitingRoom(listOf(TangService.getInstance().userManager.getAt(1).ID()))
        runUntil { waitingRoom.waitingList.size == 1 }
        tap(R.id.outAll)
        tap(R.id.tv_confirm)
        runUntil { waitingRoom.waitingList.isEmpty() }
        // Only the host remains: sending away took the user out of the meeting, not just off the
        // list.
        assertEquals(1L, TangService.getInstance().userManager.count())
    }

    @Test
    fun waitingListTakesOutItsOnlyUserAndTakesInAFirstOne() {
        val pat = hostWithAWaitingUser()
        val adapter = (screen as WaitingListActivity).adapter
        val list = view<RecyclerView>(R.id.recyclerView)
        fun firstRow(): RecyclerView.ViewHolder? {
            // Measured and laid out by hand at 320 by 800 so row 0 is bound before it is looked
            // up.
            list.measure(0, 0); list.layout(0, 0, 320, 800)
            return list.findViewHolderForAdapterPosition(0)
        }
        assertFalse(firstRow() is WaitingListAdapter.EmptyVH)

        adapter.removeData(WaitingData(pat)) // the only waiting user goes: the placeholder shows
        // The removal is waited on rather than checked at once.
        runUntil { adapter.getAllUserIds().isEmpty() }
        assertTrue(firstRow() is WaitingListAdapter.EmptyVH)

        adapter.addData(WaitingData(pat)) // a first user comes: the placeholder goes
        assertFalse(firstRow() is WaitingListAdapter.EmptyVH)
    }

    @Test
    fun meetingScreenShowsTheMeetingAndItsToolbar() {
        enter(MeetingReq("", "Gil Guest", "123456789"))
        assertTrue(isShowing(R.id.meeting_toolBar))
        assertEquals("Gil Guest", view<TextView>(R.id.gnet_video_holder_name).text.toString())
        // The statuses list has recorded the successful entry among its events.
        assertTrue(statuses.contains(MeetingStatus.ENTER_SUCCESS))
        assertTrue(TangInterface.isConferenceCreated)
    }

    @Test
    fun attendeeLeavesAndHostEndsTheMeeting() {
        enter(MeetingReq("", "Gil Guest", "123456789"))
        leave()
        assertEquals(MeetingStatus.LEAVE, statuses.last())

        enter(MeetingReq("10001", "Hana Host", "987654321"))
        leave(end = true)
        // The host's end is recorded as END, and no conference stays created.
        assertEquals(MeetingStatus.END, statuses.last())
        assertFalse(TangInterface.isConferenceCreated)
    }
}
