package com.cydelix.tangmeeting.state

import com.cydelix.service.ConfigService

/**
 * The joining user's account as the meeting sees it. A request that carries a user id comes from a
 * logged-in account; its email and phone number are the ones sent with the join.
 */
class LoginContext private constructor() {

    val isLogin: Boolean
        get() = !ConfigService.meetingReq?.userId.isNullOrBlank()

    val email: String?
        get() = ConfigService.meetingReq?.email

    val mobile: String?
        get() = ConfigService.meetingReq?.pstnCallNumber

    companion object {
        private val instance = LoginContext()

        @JvmStatic
        fun getInstance(): LoginContext = instance
    }
}
