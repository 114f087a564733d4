package com.cydelix.sdk

/**
 * HTTP stack the SDK's requests go through.
 */
enum class HttpMethodVersion {
    RETROFIT_2_OKHTTP_3
}
