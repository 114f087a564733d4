/*
 * Defines the ID card scan plugin: a request with no fields and a result whose text fields all
 * default to empty, so partial JSON still decodes, bound to SCAN_ID_CARD_PLUGIN. Only headimgPath
 * is mutable, so it can be filled in after decoding; the card reader plugin reuses this result
 * type.
 */
package com.talvoria.app.shared.jsplugin.scanidcard

import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.SCAN_ID_CARD_PLUGIN
import kotlinx.serialization.Serializable

/** 扫描身份证（请求不带参数） */
@Serializable
class ScanIDCardRequest

/** 身份证信息；headimgPath 为头像图片路径 */
@Serializable
data class ScanIDCardResponse(
    val address: String = "",
    val birthDate: String = "",
    val expiryDate: String = "",
    val national: String = "",
    val gender: String = "",
    val idNumber: String = "",
    val issuer: String = "",
    val name: String = "",
    val validDate: String = "",
    var headimgPath: String = "",
)

abstract class ScanIDCardPlugin : AbstractJsPlugin<ScanIDCardRequest, ScanIDCardResponse>(
    SCAN_ID_CARD_PLUGIN,
    ScanIDCardRequest.serializer(),
    ScanIDCardResponse.serializer(),
)
