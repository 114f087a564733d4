package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 人脸照片上传（识别并保存）的结果 */
@Serializable
data class SignInPicResponse(
    val success: Boolean = false,
    val msg: String = "",
)
