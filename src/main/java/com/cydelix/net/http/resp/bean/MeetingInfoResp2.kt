/*
 * Carries meeting info whose device entries each build a room label for display.
 */
package com.cydelix.net.http.resp.bean

import android.text.TextUtils

data class MeetingInfoResp2(val isGnet: Int = 1, val eventSource: Int = 0, val detailHouseList: List<DetailHouse>, val summary: String) {
    data class DetailHouse(val DeviceName: String, val City: String? = null) {
        /**
         * Uses DeviceName alone when City is null or empty; City "A" with DeviceName "B" gives "A
         * - B".
         */
        val roomName: String
            get() = if (TextUtils.isEmpty(City)) DeviceName else "${City} - ${DeviceName}"
    }
}
