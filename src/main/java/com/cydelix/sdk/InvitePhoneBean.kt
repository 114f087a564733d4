package com.cydelix.sdk

/**
 * One person on an invitation list: name, phone number and user id.
 */
class InvitePhoneBean {
    var name: String? = null
    var phoneNumber: String? = null
    var userId: Long = 0
}
