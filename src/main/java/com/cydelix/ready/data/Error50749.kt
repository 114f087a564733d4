package com.cydelix.ready.data

/**
 * Fields for error code 50749 (space account disabled); stays null unless set.
 */
class Error50749 {
    //接入号
    var accessNumber: String? = null
}
