/*
 * Checks the pool layout switch in the more menu and the lock on it while the host's view is
 * synced. The layout item's label names the layout a tap switches to, and after each tap
 * ConfigService.currentMode holds the mode type reached, going from 3 to 0. A SyncModel set as a
 * config item puts the client in synced mode, where the same tap only shows a tip and leaves the
 * mode as it was.
 */
package com.cydelix.meeting

import com.cydelix.service.ConfigService
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager
import com.cydelix.service.bean.Sender
import com.cydelix.service.bean.SyncModel
import com.cydelix.tangmeeting.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** The pool's layout: chosen in the more menu, or the host's when the host syncs everyone's view. */
class LayoutJobsTest : InMeetingTest() {

    private fun tapLayoutItem() {
        tap(R.id.more_layout)
        tap(R.id.toolbar_txt_layout)
        // A condition that already holds only gives pending work one pass of runUntil before the
        // toast is read.
        runUntil { true }
    }

    @Test
    fun moreMenuSwitchesBetweenTheOverallAndTheGridLayout() {
        enterAsGuest()
        tap(R.id.more_layout)
        assertEquals(meeting.getString(R.string.gnet_tool_switch_to_overall), text(R.id.toolbar_txt_layout))
        tap(R.id.toolbar_txt_layout)
        assertEquals(3, ConfigService.currentMode!!.modeType)
        tap(R.id.more_layout)
        assertEquals(meeting.getString(R.string.gnet_tool_switch_to_average), text(R.id.toolbar_txt_layout))
        tap(R.id.toolbar_txt_layout)
        assertEquals(0, ConfigService.currentMode!!.modeType)
    }

    @Test
    fun attendeeFollowingTheHostsViewMayNotChangeTheLayout() {
        enterAsGuest()
        // the host's client syncs its view to everyone
        val sync = SyncModel(false, true, 0, 0, emptyList(), 0, Sender(10001, "host"))
        // The model goes in as Gson JSON under config item 131, with a sender id equal to the host
        // id used by enterAsHost.
        ServiceManager.getService<MeetingService>().setConfigDataItem(131, Gson().toJson(sync))
        runUntil { ConfigService.isSyncOn }
        assertEquals(meeting.getString(R.string.gnet_sync_open), toastText())
        val synced = ConfigService.currentMode
        tapLayoutItem()
        assertEquals(meeting.getString(R.string.gnet_sync_mode_change_tip), toastText())
        // The mode is compared by equality to the snapshot taken once sync was on.
        assertEquals(synced, ConfigService.currentMode)
    }
}
