package com.talvoria.app.shared.jsplugin.face

import kotlinx.serialization.Serializable

/**
 * 人脸识别能力
 * @property isLoginDetect 是否登录检测
 * @property isFront 是否前置摄像头
 * @property isLiveness 是否活体检测
 */
@Serializable
data class FaceDetectionRequest(
    val isLoginDetect: Boolean,
    val isFront: Boolean,
    val isLiveness: Boolean,
)
