package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 单个组织节点 DTO
 * 
 * @property code 组织编码 (对应 JSON: "ocode")
 * @property name 组织名称 (对应 JSON: "oname")
 * @property orgId 组织 ID (对应 JSON: "orgid")
 * @property hasLeaf 是否有子组织 (对应 JSON: "hasleaf")
 */
@Serializable
data class SingleOrgInfo(
    @SerialName("ocode") val code: String,
    @SerialName("oname") val name: String,
    @SerialName("orgid") val orgId: String,
    @SerialName("hasleaf") val hasLeaf: Boolean
)
