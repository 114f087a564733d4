/*
 * Holds live-room credentials and the address list, and valid() reports whether the credentials
 * are complete.
 */
package com.cydelix.data

import android.text.TextUtils

data class LiveUser(
    val appKey: String = "",
    val roomId: Long = 0,
    val accId: String = "",
    val token: String = "",
    val address: List<String>) {
    /**
     * Leaves out address.
     */
    override fun toString(): String {
        return "LiveUser(appKey='$appKey', roomId=$roomId, accid='$accId'" +
                ", token='$token'"
    }

    /**
     * False when accId, appKey or token is null or empty, or roomId is zero or negative, so the
     * default roomId of 0 fails; address is never checked.
     */
    fun valid(): Boolean {
        if (TextUtils.isEmpty(accId) || TextUtils.isEmpty(appKey)
            || TextUtils.isEmpty(
                token
            ) || roomId <= 0
        ) {
            return false
        }

        return true
    }
}
