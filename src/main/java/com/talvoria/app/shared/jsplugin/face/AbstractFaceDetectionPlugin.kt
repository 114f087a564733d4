package com.talvoria.app.shared.jsplugin.face

import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.FACE_DETECTION_PLUGIN

/** 人脸识别 */
abstract class AbstractFaceDetectionPlugin : AbstractJsPlugin<FaceDetectionRequest, FaceDetectionResponse>(
    FACE_DETECTION_PLUGIN,
    FaceDetectionRequest.serializer(),
    FaceDetectionResponse.serializer(),
)
