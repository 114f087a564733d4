/*
 * Checks the features the meeting hands on to separate modules: online customer service, feedback
 * with logs, room payment, settings and contacts. Some tests reach them from inside a meeting by
 * tapping menu entries. Others log in straight through SDKProxyManager and call
 * TangSdkApp.getModules() from a plain activity. The feedback tests point the log service at the
 * test server through a system property, and the @After method clears it so it does not leak into
 * later tests. Results are read from the test servers' recorded mail and uploads, from
 * ConfigService, and from view text.
 */
package com.cydelix.features

import android.app.Activity
import android.widget.EditText
import android.widget.Switch
import com.cydelix.TangSdkApp
import com.cydelix.service.ConfigService
import com.sellelor.onemeeting.SDKProxyManager
import com.sellelor.settings.SettingsActivity
import com.sellelor.settings.SettingsApi
import com.sellelor.settings.api.ISettingsLocal
import org.robolectric.Robolectric
import android.widget.TextView
import com.cydelix.sdk.TangInterface
import org.junit.Assert.assertFalse
import android.webkit.WebView
import com.cydelix.tangmeeting.R
import com.sellelor.common.baselib.ui.AppBar
import com.sellelor.customer.ui.CustomerServiceActivity
import com.sellelor.sdk.service.ServiceManager
import com.sellelor.log.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The modules the meeting hands on to. */
class ModulesJobsTest : FeatureTest() {

    /**
     * Runs after every test, including those that never set the property, so no test inherits
     * another's CAS address.
     */
    @After
    fun forgetTheCas() {
        System.clearProperty(ServiceManager.CAS_PROPERTY)
    }

    @Test
    fun helpOpensTheOnlineCustomerServiceForThisMeeting() {
        // The default locale is switched before entering the meeting; the expected page address
        // depends on it.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
        enter(host)
        tap(R.id.gnet_user_list_helper)
        runUntil { screen is CustomerServiceActivity }
        val page = shadowOf(view<WebView>(com.sellelor.common.R.id.sfeat_cs_web)).lastLoadedUrl
        // The URL doubles as the failure message. The name appears form-encoded, with '+' for the
        // space.
        assertTrue(page, page.startsWith("https://kf.support.example/online.do?") && page.contains("confId=6000001") && page.contains("name=Hana+Host"))
    }

    @Test
    fun feedbackGoesOutWithTheLogs() {
        // Must be set before entering, so the log module picks up the test server's address.
        System.setProperty(ServiceManager.CAS_PROPERTY, servers.log.baseUrl) // as the start command sets it
        enter(host)
        tap(R.id.more_layout)
        tap(R.id.toolbar_txt_feedback)
        runUntil { screen is FeedbackActivity }
        view<EditText>(com.sellelor.log.R.id.feedback_phone_number).setText("13800000001")
        view<EditText>(com.sellelor.log.R.id.gnet_feedback_content_et).setText("The sound drops now and then")
        // The send action sits on the right text of the app bar, not on a button in the form.
        view<AppBar>(com.sellelor.log.R.id.gnet_feedback_app_bar).rightTv.performClick()
        // Sending is asynchronous, so the test waits for the log server to record a mail before
        // reading its fields.
        runUntil { servers.log.mails.isNotEmpty() }
        val mail = servers.log.mails.single()
        assertEquals("The sound drops now and then", mail.fields["description"])
        assertEquals("10001", mail.fields["userId"]) // the user who joined
        assertEquals("Hana Host", mail.fields["name"])
        // The mail must carry a log attachment as well as the form fields.
        assertTrue(mail.log != null)
    }

    @Test
    fun aMeetingInARoomNotPaidForCannotBeJoined() {
        // Only roomType is set here, while the paid-room test below also sets roomPaid.
        servers.meeting.conference("123456789")!!.roomType = 1
        // Joins without waiting for the meeting screen; it stops as soon as the confirm dialog
        // shows.
        join(guest, until = { isShowing(com.sellelor.common.R.id.tv_confirm) })
        assertEquals(app.getString(com.sellelor.onemeeting.R.string.gnet_public_video_room_owed), view<TextView>(com.sellelor.common.R.id.tv_content).text.toString())
        tap(com.sellelor.common.R.id.tv_confirm)
        runUntil { screen!!.isFinishing }
        // After confirming, no conference has been created.
        assertFalse(TangInterface.isConferenceCreated)
    }

    @Test
    fun aMeetingInAPaidRoomIsJoined() {
        servers.meeting.conference("123456789")!!.apply { roomType = 1; roomPaid = true }
        // Passes when enter completes, since the same room type with roomPaid set lets the join go
        // through.
        enter(guest)
    }

    @Test
    fun settingsPageChangesTheVideoDisplayMode() {
        // Logs in straight through the proxy manager, with no meeting, so the modules are reached
        // as an outside caller would reach them.
        SDKProxyManager.login(SDKProxyManager.LoginInfo("10001", "1", "demo-session"))
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(TangSdkApp.getModules().settingEnable())
        TangSdkApp.getModules().setting()!!.openSetting(caller)
        runUntil { screen is SettingsActivity }
        // The switch is looked up by its attribute tag, since the settings page builds its rows
        // from attributes.
        screen!!.window.decorView.findViewWithTag<Switch>(ISettingsLocal.Attribute.videoModeType).performClick()
        assertEquals(2, ConfigService.currentVideoDisplay.displayMode)
        // The switch also persists its value through SettingsApi, not only in ConfigService.
        assertEquals("1", SettingsApi.get(ISettingsLocal.Attribute.videoModeType))
        screen!!.window.decorView.findViewWithTag<Switch>(ISettingsLocal.Attribute.videoModeType).performClick()
        assertEquals(3, ConfigService.currentVideoDisplay.displayMode) // and back
    }

    @Test
    fun aMobileOfNoContactMatchesNobody() {
        SDKProxyManager.login(SDKProxyManager.LoginInfo("10001", "1", "demo-session"))
        // A non-null sentinel is used, so the null check passes only if the callback actually ran
        // with null, and ran before the call returned, since no wait follows.
        var matched: Any? = "not answered"
        TangSdkApp.getModules().contacts()!!.matchUserByMobile("+86", "13800000009") { matched = it }
        assertEquals(null, matched)
    }

    @Test
    fun feedbackWithoutADescriptionIsNotSent() {
        System.setProperty(ServiceManager.CAS_PROPERTY, servers.log.baseUrl) // as the start command sets it
        enter(host)
        tap(R.id.more_layout)
        tap(R.id.toolbar_txt_feedback)
        runUntil { screen is FeedbackActivity }
        view<EditText>(com.sellelor.log.R.id.feedback_phone_number).setText("13800000001")
        view<AppBar>(com.sellelor.log.R.id.gnet_feedback_app_bar).rightTv.performClick()
        // A fixed wait, since a refused send leaves nothing to wait for.
        later(500)
        assertEquals(app.getString(com.sellelor.log.R.string.log_feedback_content_hint), view<TextView>(com.sellelor.log.R.id.feedback_desc_error).text.toString())
        // Neither a mail nor a log upload may reach the server when the description is empty.
        assertTrue(servers.log.mails.isEmpty() && servers.log.uploads().isEmpty())
    }
}
