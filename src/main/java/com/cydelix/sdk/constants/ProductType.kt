package com.cydelix.sdk.constants

/**
 * Product the SDK runs as.
 */
enum class ProductType {
    Meeting
}
