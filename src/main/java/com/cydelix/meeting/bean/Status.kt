/*
 * Mutable data class with one nullable String and two nullable Boolean properties.
 */
package com.cydelix.meeting.bean

data class Status(
        var v: String?,
        var l: Boolean?,
        var h: Boolean?
)
