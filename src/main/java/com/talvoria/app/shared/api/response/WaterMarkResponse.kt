/*
 * Holds a serializable reply giving success, an error message and a watermark string.
 */
package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/**
 * If error or waterMark is absent when decoding, it falls back to an empty string.
 */
@Serializable
data class WaterMarkResponse(
    val success: Boolean,//是否成功
    var error: String = "",//错误信息
    var waterMark: String = ""//水印
)
