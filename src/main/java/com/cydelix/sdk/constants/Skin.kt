package com.cydelix.sdk.constants

/**
 * Skins the meeting screens can be shown in.
 */
enum class Skin {
    DEFAULT
}
