/*
 * Joins meetings through the TangService singleton and records the engine's answer in a Result
 * callback. Callbacks and state changes arrive only after the main looper is idled, so each step
 * idles before it reads anything back. Because the singleton persists across tests, the @After
 * step quits whatever meeting a test joined.
 */
package com.tang.meetingsdk

import android.os.Looper
import com.cydelix.sdk.callback.MeetingGroupCallBack
import com.cydelix.sdk.manager.TangService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeetingJoinTest {

    /**
     * error stays -1 until a failure arrives. It records the second code passed to
     * onJoinMeetingFailed, not errorCode.
     */
    private class Result : MeetingGroupCallBack {
        var meeting: IMeeting? = null
        var error: Long = -1
        override fun onJoinMeetingSucceed(meeting: IMeeting?) {
            this.meeting = meeting
        }

        override fun onJoinMeetingFailed(errorCode: Long, code: Long, guidestring: String?) {
            error = code
        }
    }

    private fun service(): TangService {
        val files = RuntimeEnvironment.getApplication().filesDir.absolutePath
        // Initialises the shared singleton with an empty first argument, the app's files directory
        // and a log folder inside it.
        return TangService.getInstance().apply { init("", files, "$files/log/") }
    }

    /** The engine outlives the test: the meeting it joined is quit, so no later test's meeting group still holds it. */
    @After
    fun quitMeeting() {
        TangService.getInstance().meetingManager?.quit()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun joinsMeetingAndReadsStateThroughTheBinding() {
        val service = service()
        val result = Result()
        // The returned id is the confId from the JSON, 8812, as a Long.
        val id = service.joinMeeting("""{"confId":"8812","userId":"501","huid":"501","userName":"Ann","title":"Weekly"}""", result)
        shadowOf(Looper.getMainLooper()).idle()

        val meeting = result.meeting!!
        assertEquals(8812L, id)
        assertEquals(id, meeting.ID())
        assertEquals("Weekly", service.meetingTitle)
        // Meeting state is read from the service after the join callback has run.
        assertEquals(3L, service.meetingStatus)
        val self = service.self
        assertEquals(501L, self.ID())
        assertEquals("Ann", self.Name())
        // The sole joiner, user 501, is the master.
        assertTrue(service.isMaster)

        // a change made through the binding is read back from the engine
        assertTrue(service.meetingManager.lock())
        // The lock takes effect only once the looper runs, so isMeetingLocked is read after
        // idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(service.isMeetingLocked)
        val users = meeting.GetUserService()
        assertEquals(1L, users.Count())
        assertEquals(501L, users.GetAt(0).ID())
    }

    @Test
    fun unreadableMeetingInfoFailsTheJoin() {
        val result = Result()
        service().joinMeeting("not json", result)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(result.meeting)
        // JSON that cannot be parsed fails with the get-meeting-info status, whose swig value is
        // widened to Long to match error.
        assertEquals(JoinMeetingStatus.status_getmeetininfo_failed.swigValue().toLong(), result.error)
    }

    @Test
    fun whiteboardCommentInfoCarriesThePageSize() {
        val service = service()
        // This join omits huid and still succeeds far enough for sharing.
        service.joinMeeting("""{"confId":"9001","userId":"7","userName":"Bo"}""", Result())
        shadowOf(Looper.getMainLooper()).idle()

        val whiteboard = service.whiteboardManager
        // Two pages at 1024x768. pageCount and the comment info for the current page report those
        // values back.
        assertTrue(whiteboard.startShare(2, 1024, 768))
        shadowOf(Looper.getMainLooper()).idle()
        val streamId = whiteboard.whiteboardStream.streamId
        assertEquals(2L, whiteboard.pageCount)
        val info = whiteboard.getCommentInfo(streamId, whiteboard.getComment(streamId).CurrentPage())
        assertEquals(1024, info.width)
        assertEquals(768, info.height)
    }
}
