/*
 * Data class grouping a Common and a Setting, with userId defaulting to 0L.
 */
package com.cydelix.meeting.bean

data class SettingBean(
        var common: Common?,
        var conferenceset: Setting?,
        var userId: Long = 0L
)
