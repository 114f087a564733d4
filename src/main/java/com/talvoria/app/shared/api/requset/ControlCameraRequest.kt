package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 控制摄像头（云台方向等） */
@Serializable
data class ControlCameraRequest(
    val cameraId: String,
    val command: String,
)
