/*
 * Mutable request body carrying a user, company code, conference, event source and mobile numbers.
 */
package com.cydelix.data

class ContactsByMobileReq {
    var userId: Long = 0

    //公司code
    var customerCode: String? = null

    //会议id
    var conferenceId: String? = null

    //事件id
    var eventSource: Int? = null

    //手机号列表
    var mobileList: List<String>? = null
}
