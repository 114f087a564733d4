/*
 * Holds the temporary conference id and the user id as optional fields.
 */
package com.cydelix.ready.data

class Error50738 {
    //临时ID
    var tempConferenceId: String? = null
    var userId: Long? =null
}
