package com.talvoria.app.shared.domain

import kotlinx.serialization.Serializable

/** 组织信息 */
@Serializable
data class OrgInfo(
    val orgId: String,
    val orgCode: String,
    val orgName: String
)
