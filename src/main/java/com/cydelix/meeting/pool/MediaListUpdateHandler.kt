package com.cydelix.meeting.pool

/**
 * A pool mode hands every new page to its update handler.
 */
interface MediaListUpdateHandler {
    fun onMediaListChanged(page: ViewPage)
}
