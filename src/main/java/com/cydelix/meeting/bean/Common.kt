/*
 * Mutable data class with six nullable Status properties and no logic of its own.
 */
package com.cydelix.meeting.bean

data class Common(
        var clientLanguage: Status?,
        var emailLanguage: Status?,
        var filePath: Status?,
        var modifiable: Status?,
        var noticeWay: Status?,
        var theme: Status?
)
