package com.sellelor.sdk.login.data

/**
 * @Description short url
 */
data class ShortUrl(
    val attendee_join_url: String?,
    val call_in_join_url: String?,
    val introduce_url: String?
)
