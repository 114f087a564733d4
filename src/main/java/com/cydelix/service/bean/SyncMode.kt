/*
 * Wraps an integer mode code checked against named constants; the default -1 matches none, so
 * every checker returns false.
 */
package com.cydelix.service.bean

data class SyncMode(val modeType: Int = -1) {

    fun isFreeMode() = modeType == MODE_FREE

    fun isDataMode() = modeType == MODE_DATA

    fun isSyncMode() = modeType == MODE_SYNC

    companion object {
        const val MODE_FREE = 0

        const val MODE_SPEECH = 1

        const val MODE_OVERALL = 3

        const val MODE_DATA = 4

        const val MODE_SYNC = 5
    }
}
