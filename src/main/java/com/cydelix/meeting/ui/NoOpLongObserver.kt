/*
 * A LiveData observer of Long values that ignores every change.
 */
package com.cydelix.meeting.ui

import androidx.lifecycle.Observer

private object NoOpLongObserver : Observer<Long> {
    override fun onChanged(t: Long) {}
}
