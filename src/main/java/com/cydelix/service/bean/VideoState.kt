package com.cydelix.service.bean

/**
 * A user's video as the roster shows it: off, shown, hidden, or shown through sync.
 */
enum class VideoState {
    OFF,
    SHOW,
    HIDE,
    SYNC
}
