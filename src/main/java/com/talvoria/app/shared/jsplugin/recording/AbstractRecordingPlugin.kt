/*
 * Defines the recording plugin's request and result and binds them, with their serializers, to
 * RECORDING_PLUGIN.
 */
package com.talvoria.app.shared.jsplugin.recording

import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.RECORDING_PLUGIN
import kotlinx.serialization.Serializable

/** 录音：type 1 点击录音，2 按住录音；timeout 为最长时长（秒） */
@Serializable
data class RecordingRequest(
    val type: Int = 1,
    val timeout: Int = 60,
)

/** 录音结果：文件路径、时长（秒）与识别出的文字 */
@Serializable
data class RecordingResponse(
    val path: String,
    val duration: Int,
    val text: String,
)

/**
 * A request with no fields gets type 1 and a 60-second limit, while a result must carry path,
 * duration and text, since none of them has a default.
 */
abstract class AbstractRecordingPlugin : AbstractJsPlugin<RecordingRequest, RecordingResponse>(
    RECORDING_PLUGIN,
    RecordingRequest.serializer(),
    RecordingResponse.serializer(),
)
