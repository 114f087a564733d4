/*
 * Pairs a marketing type code with its info. Both fields are nullable.
 */
package com.sellelor.sdk.login.data

data class MarketingInfoAndType(
    val marketing_type: Int?,
    val marketing_info: MarketingInfo?
)
