package com.cydelix.barrage.util

/**
 * How public chat is shown over the meeting: as a list, or as rolling danmaku.
 */
enum class LiveBarrageType {
    BARRAGE_LIST,
    BARRAGE_ROLL
}
