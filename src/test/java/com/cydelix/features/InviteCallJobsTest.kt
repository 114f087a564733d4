/*
 * Tests of inviting and calling people by phone from a meeting the host has entered. Each goes
 * from the user list to the list of invitees who have not joined, the call history or the dialer.
 * The result is checked by watching the meeting's user list for phone users, meaning every user
 * but the local one. The dialer tests press keys found by their digit tags, and returnTo hands a
 * finished screen's result back to the screen that opened it.
 */
package com.cydelix.features

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.call.AreaChoiceActivity
import com.cydelix.call.CallActivity
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.util.UserInviteStorage
import com.cydelix.tangmeeting.R
import com.cydelix.user.ui.UserCallHistoryActivity
import com.cydelix.user.ui.UserUnJoinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.cydelix.TangSdkApp
import org.junit.Test

/** Inviting and calling people by phone from the meeting. */
class InviteCallJobsTest : FeatureTest() {
    /**
     * A getter, so each use reads the current user manager.
     */
    private val users get() = TangService.getInstance().userManager

    /**
     * Names of every meeting user but the local one.
     */
    private fun phoneUsers() = (0 until users.count()).map { users.getAt(it) }.filter { it.ID() != users.myUid() }.map { it.Name() }

    private fun row(list: Int, position: Int): View = view<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    /** Types digits on the dial pad into the number field. */
    private fun dial(digits: String) {
        view<EditText>(R.id.tv_dailing_number).requestFocus()
        // Each dial-pad key is found by a tag equal to its digit, so "139" clicks the tags "1",
        // "3" and "9" in turn.
        digits.forEach { screen!!.window.decorView.findViewWithTag<View>(it.toString()).performClick() }
    }

    @Test
    fun hostCallsAnInviteeWhoHasNotJoined() {
        enter(host)
        runUntil { view<TextView>(R.id.gnet_user_list_unjoin).visibility == View.VISIBLE }
        tap(R.id.gnet_user_list_unjoin)
        // The host's meeting lists exactly one invitee who has not joined.
        runUntil { screen is UserUnJoinActivity && (view<RecyclerView>(R.id.gnet_user_unjoin_list_rv).adapter?.itemCount ?: 0) == 1 }
        assertEquals("Ari Attendee", row(R.id.gnet_user_unjoin_list_rv, 0).findViewById<TextView>(R.id.gnet_user_unjoin_item_name).text.toString())

        row(R.id.gnet_user_unjoin_list_rv, 0).findViewById<View>(R.id.gnet_user_unjoin_item_action).performClick()
        // The call action brings the invitee in as a phone user.
        runUntil { phoneUsers().isNotEmpty() }
        runUntil { screen!!.isFinishing } // everyone invited is in
    }

    @Test
    fun hostPicksSomeoneCalledBeforeFromTheHistory() {
        enter(host)
        // called in an earlier meeting
        UserInviteStorage.addToInviteeHistory(MeetingInviteeInfoResp.MeetingInvitee().apply { name = "Pat Phone"; mobile = "+8613900000009" })
        tap(R.id.gnet_user_list_invite)
        // Runs what falls due on the main looper within 200 ms, before the history screen is
        // waited for.
        later(200)
        runUntil { screen is UserCallHistoryActivity && (view<RecyclerView>(R.id.gnet_user_call_history_list_rv).adapter?.itemCount ?: 0) == 1 }
        row(R.id.gnet_user_call_history_list_rv, 0).performClick()
        tap(R.id.gnet_user_call_history_call_action)
        runUntil { screen is UserUnJoinActivity }
        // Exactly the picked contact joins by phone.
        runUntil { phoneUsers() == listOf("Pat Phone") }
    }

    @Test
    fun hostDialsANumberAndTheCallGoesOut() {
        enter(host)
        tap(R.id.gnet_user_list_invite)
        later(200)
        runUntil { screen is UserCallHistoryActivity }
        val history = screen!!
        tap(R.id.gnet_user_call_history_dail)
        runUntil { screen is CallActivity }
        // Eleven digits, which the dialer accepts and calls.
        dial("13900000007")
        tap(R.id.image_dailing)
        // The dialer finishes after placing the call, and its result goes back to the history
        // screen.
        returnTo(history)
        runUntil { phoneUsers().isNotEmpty() }
    }

    @Test
    fun dialerTakesTheCountryCodeChosenFromTheList() {
        enter(host)
        tap(R.id.gnet_user_list_invite)
        later(200)
        runUntil { screen is UserCallHistoryActivity }
        tap(R.id.gnet_user_call_history_dail)
        runUntil { screen is CallActivity }
        val dialer = screen!!
        tap(R.id.tv_country_text)
        runUntil { screen is AreaChoiceActivity }
        view<EditText>(R.id.id_search_edit).setText("852")
        // 20 ms on the looper lets the search filter the list before row 0 is taken.
        later(20)
        row(R.id.id_area_code_rv, 0).performClick()
        returnTo(dialer)
        assertEquals("+852", view<TextView>(R.id.tv_country_text).text.toString())
    }

    @Test
    fun dialerRefusesAMainlandMobileThatIsNotElevenDigits() {
        enter(host)
        tap(R.id.gnet_user_list_invite)
        later(200)
        runUntil { screen is UserCallHistoryActivity }
        tap(R.id.gnet_user_call_history_dail)
        runUntil { screen is CallActivity }
        // Ten digits: the dialer stays open and shows the number format error toast.
        dial("1390000000")
        tap(R.id.image_dailing)
        assertFalse(screen!!.isFinishing)
        assertEquals(screen!!.getString(R.string.gnet_input_phone_number_err_tip), toastText())
    }

    @Test
    fun contactsModuleKeepsWhoIsPickedToCall() {
        enter(host)
        UserInviteStorage.addToInviteeHistory(MeetingInviteeInfoResp.MeetingInvitee().apply { name = "Pat Phone"; mobile = "+8613900000009" })
        tap(R.id.gnet_user_list_invite)
        later(200)
        runUntil { screen is UserCallHistoryActivity && (view<RecyclerView>(R.id.gnet_user_call_history_list_rv).adapter?.itemCount ?: 0) == 1 }
        val contacts = TangSdkApp.getModules().contacts()!!
        row(R.id.gnet_user_call_history_list_rv, 0).performClick()
        // Tapping a history row selects it in the contacts module.
        assertEquals(listOf("+8613900000009"), contacts.getSelectedData()!!.map { it.mobile })
        row(R.id.gnet_user_call_history_list_rv, 0).performClick() // picked again: taken back
        assertTrue(contacts.getSelectedData()!!.isEmpty())
        tap(R.id.gnet_user_call_history_call_action)
        // With nothing selected, the call action shows the empty-invitee toast.
        assertEquals(app.getString(R.string.gnet_user_invitee_empty), toastText())
    }
}
