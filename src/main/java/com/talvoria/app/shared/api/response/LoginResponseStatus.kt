/*
 * Maps the lowercase JSON values success and error onto the two login status constants.
 */
package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 登录结果状态 */
@Serializable
enum class LoginResponseStatus {
    @SerialName("success")
    SUCCESS,

    @SerialName("error")
    ERROR,
}
