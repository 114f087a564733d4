package com.cydelix.data

import org.json.JSONObject

/**
 * The host's mute or unmute of another user, sent as a custom message. toString() is the wire
 * form "onMuteChange,{json}" that CustomizedMessageManager.onMuteChange reads.
 */
class UserMuteEvent(private val mute: Boolean) {

    override fun toString(): String {
        val json = JSONObject()
        json.put("operator", "host")
        json.put("operation", if (mute) "mute" else "unmute")
        return "onMuteChange,$json"
    }
}
