package com.cydelix.sdk

/**
 * Host-app storage of the "let attendees unmute themselves" setting.
 */
interface UnMuteRoleInterface {
    fun getValue(): Boolean
    fun updateValue(newValue: Boolean)
}
