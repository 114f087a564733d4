package com.talvoria.app.shared.domain

import kotlinx.serialization.Serializable

/** 企业信息：名称、企业号与产品 */
@Serializable
data class EnterpriseInfo(
    val name: String,
    val companyId: String,
    val product: String,
)
