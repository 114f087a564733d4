/*
 * Serializable bundle of customer and conference details passed to the service screen. It also
 * defines the status and source enums that CsManager uses to store and route messages.
 */
package com.sellelor.customer.bean

import java.io.Serializable

class CsParam : Serializable {


    enum class Status(val state: Int) {
        normal(0), unRead(1), closed(2)
    }

    enum class CsSource(val source: Int, val sourceName: String) {
        /**
         * CsManager compares against the literal 6 for unMute.
         */
        unLogin(1, "未登录"), beforeMeeting(2, "会前"), inMeeting(3, "会中"), firstLogin(4, "首次登录"), afterMeeting(5, "会后调研"), unMute(
            6,
            "会中人数多没静音"
        )
    }

    // 用户uid
    var uid: String? = ""
        get() = if ("0" == field) {
            ""
        } else {
            // Any uid other than "0" is returned as stored, including null.
            field
        }

    // 客户名称
    var userName: String? = ""

    // 邮箱
    var email: String? = ""

    // 电话
    var phone: String? = ""

    // 客户code
    var customerCode: String? = ""

    // 公司名称
    var company: String? = ""

    // 来源类型
    var pType: String? = "云会议"

    // 环境
    var env: String? = ""

    // 使用场景，取值见 CsSource
    var source = 2

    /**
     * Defaults match beforeMeeting, like source 2.
     */
    var sourceName = "会前"

    var confId: String? = ""

    var subConfId: String? = ""

}
