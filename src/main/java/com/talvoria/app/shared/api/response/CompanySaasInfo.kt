/*
 * Decodes the customer-number lookup. Only statusCode is required; errorMessage and data fall back
 * to defaults when the JSON omits them.
 */
package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 客户号查询结果：statusCode 为 200 时 data 给出企业号（ocode）与账套 */
@Serializable
data class CompanySaasInfo(
    val statusCode: Int,
    val errorMessage: String = "",
    val data: CompanySaasData? = null,
)

@Serializable
data class CompanySaasData(
    val ocode: String? = null,
    val account: String = "",
)
