/*
 * Holder for a user-joined-new-conference notice; reason stays -1 until set.
 */
package com.cydelix.message

/**
 * 用户加入新会议通知
 */
class UserJoinNewConfMessage {

    var tempUserId: String? = null
    var conferenceTitle: String = ""
    var reason: Int = -1
}
