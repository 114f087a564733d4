package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 可切换的组织 */
@Serializable
data class OrgListInfoResponse(
    val appOrg: List<SingleOrgInfo> = emptyList(),
)
