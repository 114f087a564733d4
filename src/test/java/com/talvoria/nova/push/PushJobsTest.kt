package com.talvoria.nova.push

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.content.Intent
import android.os.Looper
import android.view.Display
import androidx.test.platform.app.InstrumentationRegistry
import com.cydelix.api.API
import com.cydelix.interact.InteractionHelper
import com.cydelix.join.ui.JoinMeetingActivity
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.sdk.TangInterface
import com.cydelix.service.ServiceManager
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.huawei.hms.push.HmsMessageService
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.nova.R
import com.talvoria.nova.login.LoginKit
import com.talvoria.nova.ui.MessageActivity
import com.talvoria.nova.ui.meeting.MeetingActivity
import com.talvoria.nova.webview.X5WebViewActivity
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.PushMessageReceiver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowSystemClock
import server.meeting.MeetingServers
import java.io.File
import java.time.Duration
import java.net.URLEncoder
import java.util.Base64

/** Push as the phone's push services hand it to the app: registration, invites and taps on notifications. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest : LoginKit() {

    /** The MiPush service's broadcast to the app's receiver. */
    private fun miPush(type: String, vararg extras: Pair<String, String>) {
        val intent = Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.packageName).putExtra(PushMessageReceiver.EXTRA_TYPE, type)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        app.sendBroadcast(intent)
    }

    private val invite = JSONObject().put("xType", "ExternalLink").put("theme", "项目周会").put("pcode", "123456789")
        .put("username", "王五").put("conferenceId", "C-77").toString()

    /** Without an HMS token the app registers with MiPush; its regId goes to the push server and names the alias. */
    @Test
    fun miPushTakesOverWhenHmsHasNoToken() {
        loggedIn()
        Robolectric.buildService(HuaweiMessageService::class.java, Intent().putExtra(HmsMessageService.EXTRA_TOKEN_ERROR, "no HMS Core"))
            .create().startCommand(0, 1)
        assertEquals("YOUR_MIPUSH_APP_ID", MiPushClient.getAppId())
        miPush("register", PushMessageReceiver.EXTRA_ARGUMENT to "mi-reg-1")
        val device = waitFor { server.pushDevices.values.firstOrNull { it["miId"].asString == "mi-reg-1" } }
        waitUntil { MiPushClient.getAlias() == device["deviceId"].asString }
        assertEquals("xiaomi", koin<UserInfoDao>().getPushType())
    }

    /** A pushed meeting invite rings and shows who invites to which meeting; a later one takes over the ringing screen. */
    @Test
    fun meetingInviteRings() {
        loggedIn()
        miPush("arrived", PushMessageReceiver.EXTRA_CONTENT to URLEncoder.encode(invite, "utf-8"))
        val ringing = next()
        assertTrue(ringing is MeetingActivity)
        assertEquals("项目周会", ringing.view<TextView>(R.id.meeting_theme).text.toString())
        assertEquals("王五", ringing.view<TextView>(R.id.user_name).text.toString())

        val later = JSONObject(invite).put("theme", "季度总结").put("username", "赵六").put("conferenceId", "C-78").toString()
        miPush("arrived", PushMessageReceiver.EXTRA_CONTENT to URLEncoder.encode(later, "utf-8"))
        // the screen is single-top and on top: the system hands it the new intent
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(ringing, waitFor { shadowOf(app).nextStartedActivity })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("季度总结", ringing.view<TextView>(R.id.meeting_theme).text.toString())
        assertEquals("赵六", ringing.view<TextView>(R.id.user_name).text.toString())
        click(ringing.view(R.id.refuse))
        val userId = koin<UserInfoDao>().getUserId()!!
        waitUntil { server.meetingAnswers.contains(COMPANY to Triple("C-78", userId, 0)) }
    }

    /** Taps the notification of [payload]: the screen the notification screen goes on to. */
    private fun tapNotification(payload: String, content: String = URLEncoder.encode(payload, "utf-8")): Activity {
        miPush("clicked", PushMessageReceiver.EXTRA_CONTENT to content)
        // the notification's action, as the system resolves it
        val tap = waitFor { shadowOf(app).nextStartedActivity }
        val trampoline = start(tap.setComponent(app.packageManager.resolveActivity(tap, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }))
        assertTrue(trampoline is MessageActivity && trampoline.isFinishing)
        return next()
    }

    /** A tapped invite opens the invite; any other push the module page it points to, after the login. */
    @Test
    fun tappedNotificationOpensWhatItPointsTo() {
        loggedIn()
        assertTrue(tapNotification(invite) is MeetingActivity)
        closeApp()
        val home = tapNotification("""{"dir":"Ext","billId":"B-1"}""")
        val page = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == X5WebViewActivity::class.java.name } }
        val pushdata = page.getStringExtra("url")!!.substringAfter("&pushdata=")
        assertEquals("""{"dir":"Ext","billId":"B-1"}""", java.net.URLDecoder.decode(String(Base64.getDecoder().decode(pushdata)), "utf-8"))
        assertTrue(!home.isFinishing)
    }

    /** A push whose text has a bare percent sign (not URL-encoded) arrives and, tapped, opens its page. */
    @Test
    fun pushWithABarePercentSignArrivesAndOpens() {
        loggedIn()
        val payload = """{"dir":"Ext","billId":"100%"}"""
        miPush("arrived", PushMessageReceiver.EXTRA_CONTENT to payload)
        closeApp()
        tapNotification(payload, payload)
        val page = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == X5WebViewActivity::class.java.name } }
        val pushdata = page.getStringExtra("url")!!.substringAfter("&pushdata=")
        assertEquals(payload, java.net.URLDecoder.decode(String(Base64.getDecoder().decode(pushdata)), "utf-8"))
    }

    /** Answering tells the product server and joins the meeting; refusing tells it and closes. */
    @Test
    fun inviteIsAnsweredIntoTheMeetingOrRefused() {
        val servers = MeetingServers(0, 0, 0).start().apply { meeting.seed(File("stubs/java/server/meeting/demo-seed.json").readText()) }
        try {
            val home = loggedIn()
            // the meeting module the app started, on the meeting servers
            ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, Display.Mode(1, 1080, 1920, 60f))
            API.uniformHostUrl = servers.meeting.apiBaseUrl
            API.meetServiceUrl = servers.meeting.serviceBaseUrl
            val userId = koin<UserInfoDao>().getUserId()!!

            miPush("arrived", PushMessageReceiver.EXTRA_CONTENT to URLEncoder.encode(invite, "utf-8"))
            val refused = next()
            click(refused.view(R.id.refuse))
            waitUntil { server.meetingAnswers.contains(COMPANY to Triple("C-77", userId, 0)) }
            assertTrue(refused.isFinishing)

            home.startActivity(Intent(home, MeetingActivity::class.java).putExtra("pushdata", invite))
            val ringing = next()
            click(ringing.view(R.id.answer))
            waitUntil { server.meetingAnswers.contains(COMPANY to Triple("C-77", userId, 1)) }
            next() // the ready screen
            val join = next() as JoinMeetingActivity
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            click(join.view(com.cydelix.tangmeeting.R.id.gnet_join_btn_confirm))
            assertTrue(next() is InMeetingActivity)
            assertToast("进入会议成功")
            assertTrue(ringing.isFinishing)
            assertEquals(listOf("王五"), servers.meeting.runningSession("123456789")!!.attendees.values.map { it.name })
        } finally {
            if (TangInterface.isConferenceCreated) TangInterface.exitConference(true)
            shadowOf(Looper.getMainLooper()).idle()
            // the next test is a fresh start of the app: the module forgets this meeting and its listeners
            ServiceManager.release()
            InteractionHelper.release()
            TangInterface.isConferenceCreated = false
            servers.close()
        }
    }

    /** On a Huawei phone the badge count goes to the launcher, for the app's launcher screen. */
    @Test
    fun badgeGoesToTheHuaweiLauncher() {
        val calls = ArrayList<Bundle>()
        ShadowContentResolver.registerProviderInternal("com.huawei.android.launcher.settings", object : ContentProvider() {
            override fun call(method: String, arg: String?, extras: Bundle?): Bundle? = null.also { if (method == "change_badge") calls.add(extras!!) }
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
        })
        ShadowBuild.setManufacturer("HUAWEI")
        NGPush.setBadge(app, 7, koin())
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!
        assertEquals(listOf(app.packageName, launcher.className, 7), calls.map { listOf(it.getString("package"), it.getString("class"), it.getInt("badgenumber")) }.single())
    }

    /** Only an invite rings on arrival; a tapped notification with no payload opens the notices tab. */
    @Test
    fun otherPushesDoNotRingAndAnEmptyOneOpensTheNotices() {
        loggedIn()
        miPush("arrived", PushMessageReceiver.EXTRA_CONTENT to URLEncoder.encode("""{"xType":"Notice","title":"公告"}""", "utf-8"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        val home = tapNotification("")
        val tabs = home.view<BottomNavigationView>(R.id.main_bottom_nav_view)
        waitUntil { tabs.selectedItemId == R.id.nav_message }
    }
}
