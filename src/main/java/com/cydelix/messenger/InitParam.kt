/*
 * Messenger init settings, with a check that live sessions carry credentials and a room.
 */
package com.cydelix.messenger

import android.text.TextUtils

data class InitParam(
    var isLive: Boolean = false,
    var appKey: String = "",
    var token: String = "",
    var accId: String = "",
    var roomId: Long = 0,
    var tempConfId: String = "",
    var selfName: String = "",
    var role: Int = 0
) {
    fun valid(): Boolean {
        // Non-live always passes; a live session with roomId 0 fails even when accId, appKey and
        // token are set.
        return !isLive || !TextUtils.isEmpty(accId) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(token) && roomId > 0
    }
}
