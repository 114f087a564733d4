package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 查询摄像头预览地址 */
@Serializable
data class VideoUrlRequest(
    val cameraId: String,
)
