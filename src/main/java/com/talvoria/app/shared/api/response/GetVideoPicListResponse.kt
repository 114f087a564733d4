package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 摄像头截图列表 */
@Serializable
data class GetVideoPicListResponse(
    val data: List<VideoPictureData> = emptyList(),
)
