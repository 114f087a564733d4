package com.talvoria.app.shared.jsplugin.facecheckin

import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.FACE_CHECK_IN_PLUGIN
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * 刷脸签到：是否活体检测、是否前置摄像头、业务类型与人脸库分组
 */
@Serializable
data class FaceCheckInRequest(
    val isLive: Boolean = false,
    val isFront: Boolean = true,
    val biz: String? = null,
    val groupId: String? = null,
)

/** 识别出的一名签到人员 */
@Serializable
data class FaceCheckInResponse(
    val name: String = "",
    val certId: String = "",
)

/** 刷脸签到，结果为识别出的人员列表 */
abstract class CheckFaceInPlugin : AbstractJsPlugin<FaceCheckInRequest, List<FaceCheckInResponse>>(
    FACE_CHECK_IN_PLUGIN,
    FaceCheckInRequest.serializer(),
    ListSerializer(FaceCheckInResponse.serializer()),
)
