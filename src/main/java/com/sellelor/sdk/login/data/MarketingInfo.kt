/*
 * Immutable record of a marketing item's type, width, height and url, all nullable.
 */
package com.sellelor.sdk.login.data

public data class MarketingInfo(val type: String?,
                         val width: Int?,
                         val height: Int?,
                         val url: String?)
