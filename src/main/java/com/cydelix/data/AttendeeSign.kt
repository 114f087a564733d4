package com.cydelix.data

/**
 * Who signs in to a roll call: the temporary user id from the join key, plus email and mobile when
 * logged in.
 */
class AttendeeSign(var tempUserId: String?, var email: String?, var mobile: String?)
