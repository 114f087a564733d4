/*
 * Produces a fresh empty ArrayList of MeetingBarListener on every call.
 */
package com.cydelix.service

import com.cydelix.meeting.pool.MeetingBarListener

internal object MeetingBarListenerListFactory : () -> ArrayList<MeetingBarListener> {
  override fun invoke(): ArrayList<MeetingBarListener> {
    return ArrayList()
  }
}
