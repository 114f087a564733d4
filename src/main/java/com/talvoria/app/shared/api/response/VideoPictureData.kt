package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 一张截图：Base64 图片与时间 */
@Serializable
data class VideoPictureData(
    val picData: String = "",
    val datetime: String = "",
)
