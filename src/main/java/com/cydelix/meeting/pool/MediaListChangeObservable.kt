package com.cydelix.meeting.pool

/**
 * The observers of the pool's page changes.
 */
class MediaListChangeObservable : BaseObservable<MediaListChangeObserver>()
