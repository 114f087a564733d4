package com.cydelix.meeting.pool

/**
 * Hears the page to show and the number of media in the pool.
 */
interface MediaListChangeObserver {
    fun onMediaListChanged(viewPage: ViewPage?, viewCount: Int)
}
