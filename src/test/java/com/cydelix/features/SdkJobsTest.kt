/*
 * Exercises the module's entry points outside the usual meeting flow: MeetingSDK.join with given
 * service hosts, the voice-module config download, and the LoginSdk booking, login and logout
 * calls. Each LoginSdk test points the CAS system property at the log test server, or at a closed
 * loopback port, and records the outcome in a local variable from a callback. It then waits for
 * that variable with runUntil. Failure paths are checked by the code passed to onFailure, while
 * onSuccess throws through error(), so an unexpected success fails the test. The @After method
 * clears the property for later tests.
 */
package com.cydelix.features

import android.app.Activity
import com.cydelix.TangSdkApp
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.sdk.MeetingSDK
import com.cydelix.sdk.ServiceHosts
import com.cydelix.sdk.manager.TangService
import com.cydelix.tangmeeting.R
import com.sellelor.sdk.LoginSdk
import com.sellelor.sdk.bean.LoginData
import com.sellelor.sdk.bean.LoginParam
import com.sellelor.sdk.callback.GnetCallback
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import java.net.InetAddress
import java.net.ServerSocket

/** The module's other entries. */
class SdkJobsTest : FeatureTest() {

    @After
    fun forgetTheCas() {
        System.clearProperty(com.sellelor.sdk.service.ServiceManager.CAS_PROPERTY)
    }

    @Test
    fun secondEntryJoinsAMeetingOnTheServersItIsGiven() {
        // Both the uniform host and the meeting service are pointed at the test meeting server, so
        // the join can reach them.
        MeetingSDK.setServiceDomains(ServiceHosts().apply {
            uniformHostUrl = servers.meeting.apiBaseUrl
            meetServiceUrl = servers.meeting.serviceBaseUrl
        })
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get() // the host app's screen
        MeetingSDK.join(caller, guest) { result = it }
        // This entry opens the join screen first, and the meeting starts only after its confirm
        // button is tapped.
        runUntil { screen is com.cydelix.join.ui.JoinMeetingActivity }
        tap(R.id.gnet_join_btn_confirm)
        runUntil { screen is InMeetingActivity }
    }

    @Test
    fun voiceModuleTakesTheNewerConfigFromTheUpgradeServer() {
        // The test server offers this raw JSON; its version field is what the client compares.
        servers.meeting.voiceModuleConfig = """{"version":7,"aec":"on"}"""
        TangSdkApp.setUsServerUrl(servers.meeting.apiBaseUrl)
        // Waits for the download, which runs after the upgrade server URL is set.
        runUntil { TangService.getInstance().meetingModuleConfigFileVersion == 7L }

        servers.meeting.voiceModuleConfig = """{"version":6,"aec":"off"}""" // not newer: kept as it is
        TangSdkApp.setUsServerUrl(servers.meeting.apiBaseUrl)
        // A fixed wait, since keeping the old config leaves no event to wait for.
        later(500)
        assertEquals(7L, TangService.getInstance().meetingModuleConfigFileVersion)
    }

    @Test
    fun loginSdkBooksAMeetingThatStartsNow() {
        System.setProperty(com.sellelor.sdk.service.ServiceManager.CAS_PROPERTY, servers.log.baseUrl)
        var booked: Pair<String, String>? = null
        // The user id and token come packed into one tang: string. Failure throws at once through
        // error().
        LoginSdk.startConferenceNow("tang:///user_id:10001/token:demo-host-token", { attendees, host -> booked = attendees to host }, { error(it) })
        runUntil { booked != null }
        // The first value from the callback is used as the conference number to look up the
        // booking on the server.
        val conference = servers.meeting.conference(booked!!.first)!!
        assertEquals("Hana Host", servers.meeting.account(conference.hostId)!!.name)
        // Compared as sets, so the test does not depend on which of the two values holds the
        // number and which the host code.
        assertEquals(setOf(conference.number, conference.hostCode), setOf(booked!!.first, booked!!.second))
    }

    @Test
    fun loginSdkIgnoresATangStringWithANonNumericUserId() {
        // No wait follows, so the test catches only a callback made while the call is still
        // running.
        LoginSdk.startConferenceNow("tang:///user_id:host/token:demo-host-token", { _, _ -> error("booked") }, { error(it) })
    }

    @Test
    fun loginSdkRefusesAnUnknownUser() {
        System.setProperty(com.sellelor.sdk.service.ServiceManager.CAS_PROPERTY, servers.log.baseUrl)
        var refused: Int? = null
        // This user id has no account on the test server.
        LoginSdk.login(LoginParam(99999, "nobody"), object : GnetCallback<LoginData> {
            override fun onSuccess(data: LoginData) = error("logged in")
            override fun onFailure(code: Int, msg: String) { refused = code }
        })
        runUntil { refused != null }
        // The exact failure code the SDK reports for the unknown user.
        assertEquals(10404, refused)
    }

    @Test
    fun loginSdkReportsACasItCannotReach() {
        System.setProperty(com.sellelor.sdk.service.ServiceManager.CAS_PROPERTY, closedPort())
        var refused: Int? = null
        LoginSdk.login(LoginParam(10001, "demo-host-token"), refuse { refused = it })
        runUntil { refused != null }
        assertEquals(1602, refused) // no connection
    }

    @Test
    fun loginSdkReportsAnEnvironmentWithoutAnAuthServer() {
        System.setProperty(com.sellelor.sdk.service.ServiceManager.CAS_PROPERTY, servers.log.baseUrl)
        // The environment lists no services, so no auth server can be found.
        servers.log.services = emptyMap()
        var refused: Int? = null
        LoginSdk.login(LoginParam(10001, "demo-host-token"), refuse { refused = it })
        // Only that a failure is reported is checked, not its code.
        runUntil { refused != null }
    }

    @Test
    fun loginSdkReportsAnAuthServerItCannotReachAtLoginAndLogout() {
        System.setProperty(com.sellelor.sdk.service.ServiceManager.CAS_PROPERTY, servers.log.baseUrl)
        // An auth server is listed, but at a port that refuses connections.
        servers.log.services = mapOf("authserver" to closedPort())
        var refused: Int? = null
        LoginSdk.login(LoginParam(10001, "demo-host-token"), refuse { refused = it })
        runUntil { refused != null }
        assertEquals(1602, refused)

        var logoutRefused: Int? = null
        // Logout goes to the same unreachable auth server and must fail with the same code as
        // login.
        LoginSdk.logout(object : GnetCallback<Boolean> {
            override fun onSuccess(data: Boolean) = error("logged out")
            override fun onFailure(code: Int, msg: String) { logoutRefused = code }
        })
        runUntil { logoutRefused != null }
        assertEquals(1602, logoutRefused)
    }

    /**
     * Builds a login callback that throws on success and hands only the failure code on to the
     * caller's lambda.
     */
    private fun refuse(refused: (Int) -> Unit) = object : GnetCallback<LoginData> {
        override fun onSuccess(data: LoginData) = error("logged in")
        override fun onFailure(code: Int, msg: String) = refused(code)
    }

    /** The address of a loopback port that nothing listens on. */
    private fun closedPort() = "http://127.0.0.1:${ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }}/"
}
