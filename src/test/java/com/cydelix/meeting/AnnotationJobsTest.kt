package com.cydelix.meeting

import android.view.View
import com.cydelix.comment.view.WhiteBoardCommentWebView
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.service.WhiteboardService
import com.cydelix.tangmeeting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.talvoria.nova.webview.RecordingWebView
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Annotating a shared whiteboard; the annotation page's calls are recorded, as no page script runs. */
@Config(shadows = [RecordingWebView::class])
class AnnotationJobsTest : InMeetingTest() {

    @Test
    fun annotatorPicksAPenAndAColourForTheSharedWhiteboard() {
        enterAsHost()
        // a presenter shares a whiteboard; its page is the annotation page, ready for calls
        ServiceManager.getService<WhiteboardService>().startShare(2, 1280, 720)
        runUntil { isShowing(R.id.comment_normal_btn) }
        val page = find(meeting.poolContainer, WhiteBoardCommentWebView::class.java)!!
        shadowOf(page).getJavascriptInterface("_dsbridge").javaClass.getMethod("call", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(shadowOf(page).getJavascriptInterface("_dsbridge"), "_dsb.dsinit", "{}")

        RecordingWebView.scripts.clear()
        tap(R.id.comment_normal_btn)
        runUntil { isShowing(R.id.open_layout) }
        assertTrue(RecordingWebView.scripts.any { "drawAvailable" in it && "[\\\"1\\\"]" in it })

        tap(R.id.paint_layout)
        tap(R.id.mark_pen)
        assertEquals("mark-pen", ConfigService.commentToolBean.elementLogicalType)
        assertTrue(RecordingWebView.scripts.any { "useTools" in it && "mark-pen" in it })
        tap(R.id.color_layout)
        tap(R.id.color_blue_btn)
        assertEquals("4f8bff", ConfigService.commentToolBean.strokeColor)
        assertTrue(RecordingWebView.scripts.last().let { "changeColorStyle" in it && "#4f8bff" in it })
    }

    @Test
    fun nothingIsAnnotatedWhileNoShareIsOnThePage() {
        enterAsHost()
        // the button as it stands while the page holds no share (hidden, or not yet updated)
        view<View>(R.id.comment_normal_btn).performClick()
        assertEquals(meeting.getString(R.string.gnet_comment_disabled), toastText())
        assertEquals(false, isShowing(R.id.open_layout))
    }
}
