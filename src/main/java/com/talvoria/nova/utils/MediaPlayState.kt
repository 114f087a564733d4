package com.talvoria.nova.utils

/**
 * Playback states MediaPlayerManager reports to its caller.
 */
enum class MediaPlayState {
    PREPARE,
    START,
    COMPLETION,
    STOP,
    ERROR,
}
