package com.cydelix.sdk.constants

/**
 * Server environments; index is the entry of assets/env.json that the environment uses.
 */
enum class Environment(val index: Int) {
    ONLINE(0),
    BETA(1)
}
