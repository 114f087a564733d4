package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/**
 * 检查 App 更新：企业号、App 产品名（"<产品>-APP"）、当前 App 版本与产品版本 JSON（{"<产品>":"<版本><补丁>"}）
 */
@Serializable
data class CheckVersionRequest(
    val companyId: String,
    val product: String,
    val appVersion: String,
    val productVersion: String,
)
