/*
 * Defines the save-image plugin's request and result and binds them to SAVE_BASE64_IMAGE_PLUGIN;
 * image may be absent, and the native side then receives null.
 */
package com.talvoria.app.shared.jsplugin.savebase64image

import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.SAVE_BASE64_IMAGE_PLUGIN
import kotlinx.serialization.Serializable

/** 保存图片到相册：image 为 Base64 或 data URL */
@Serializable
data class SaveBase64ImageRequest(
    val image: String? = null,
)

/**
 * Carries its own success flag and message, apart from the success field of the JsPluginResponse
 * that wraps it; both fields are required when decoding.
 */
@Serializable
data class SaveBase64ImageResponse(
    val success: Boolean,
    val message: String,
)

abstract class AbstractSaveBase64ImagePlugin : AbstractJsPlugin<SaveBase64ImageRequest, SaveBase64ImageResponse>(
    SAVE_BASE64_IMAGE_PLUGIN,
    SaveBase64ImageRequest.serializer(),
    SaveBase64ImageResponse.serializer(),
)
