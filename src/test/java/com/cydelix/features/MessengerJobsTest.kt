package com.cydelix.features

import com.cydelix.service.ConfigService
import org.junit.Assert.assertEquals
import org.junit.Test

/** The live chat-room messenger: MEET-50. */
class MessengerJobsTest : FeatureTest() {

    @Test
    fun liveMeetingStartsTheChatRoomMessengerWithItsLiveUser() { // MEET-50
        servers.meeting.conference("123456789")!!.live = true
        enter(guest)
        runUntil { later(200); ConfigService.isLiveParamValid } // the live user is asked for after a moment
        assertEquals(servers.meeting.liveAppKey, ConfigService.liveUser!!.appKey)
    }
}
