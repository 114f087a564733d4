package com.cydelix.ready.data

/**
 * Fields for error code 50752; isMyHostPCode is 1 when the number is the user's own host code.
 */
class Error50752 {
    var isMyHostPCode: Int? = null
}
