/*
 * A serializable entry pairing a navigation type with a visibility flag.
 */
package com.talvoria.app.shared.service

import kotlinx.serialization.Serializable

@Serializable
data class BottomNavigationSetting(
        val show: Boolean,
        val type: BottomNavigationType
)
