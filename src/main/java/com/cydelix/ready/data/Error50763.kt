/*
 * Holds a conference title and registration URL, both nullable and unset by default.
 */
package com.cydelix.ready.data

class Error50763 {
    //会议名称
    var conferenceTitle: String? = null

    //注册地址
    var registUrl: String? = null
}
