package com.cydelix.features

import android.app.Activity
import com.cydelix.TangSdkApp
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.sdk.MeetingSDK
import com.cydelix.sdk.ServiceHosts
import com.cydelix.sdk.manager.TangService
import com.cydelix.tangmeeting.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The module's other entries: MEET-51 to MEET-53. */
class SdkJobsTest : FeatureTest() {

    @Test
    fun secondEntryJoinsAMeetingOnTheServersItIsGiven() { // MEET-52
        MeetingSDK.setServiceDomains(ServiceHosts().apply {
            uniformHostUrl = servers.meeting.apiBaseUrl
            meetServiceUrl = servers.meeting.serviceBaseUrl
        })
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get() // the host app's screen
        MeetingSDK.join(caller, guest) { result = it }
        runUntil { screen is com.cydelix.join.ui.JoinMeetingActivity }
        tap(R.id.gnet_join_btn_confirm)
        runUntil { screen is InMeetingActivity }
    }

    @Test
    fun voiceModuleTakesTheNewerConfigFromTheUpgradeServer() { // MEET-53
        servers.meeting.voiceModuleConfig = """{"version":7,"aec":"on"}"""
        TangSdkApp.setUsServerUrl(servers.meeting.apiBaseUrl)
        runUntil { TangService.getInstance().meetingModuleConfigFileVersion == 7L }

        servers.meeting.voiceModuleConfig = """{"version":6,"aec":"off"}""" // not newer: kept as it is
        TangSdkApp.setUsServerUrl(servers.meeting.apiBaseUrl)
        later(500)
        assertEquals(7L, TangService.getInstance().meetingModuleConfigFileVersion)
    }
}
