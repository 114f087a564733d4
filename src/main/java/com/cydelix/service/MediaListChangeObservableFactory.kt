/*
 * Builds a new MediaListChangeObservable every time it is invoked, sharing no instance.
 */
package com.cydelix.service

import com.cydelix.meeting.pool.MediaListChangeObservable

internal object MediaListChangeObservableFactory : () -> MediaListChangeObservable {
  override fun invoke(): MediaListChangeObservable {
    return MediaListChangeObservable()
  }
}
