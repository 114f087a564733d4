/*
 * Holds the conference title, temporary id, registration URL and user id as nullable fields.
 */
package com.cydelix.ready.data

class Error50762 {
    //会议名称
    var conferenceTitle: String? = null
    //临时ID
    var tempConferenceId: String? = null
    //注册地址
    var registUrl: String? = null
    var userId: Long? = null
}
