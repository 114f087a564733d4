/*
 * Mutable holder for the user's id, name, mobile and email; all start null.
 */
package com.sellelor.log

/**
 * 反馈界面所需的用户信息
 */
class UserConfig {
    var userId: Int? = null
    var name: String? = null
    var mobile: String? = null
    var email: String? = null
}
