/*
 * Observes Long values and, on each change, launches a main-thread coroutine that shows the
 * activity's error tip dialog; the value itself is ignored.
 */
package com.cydelix.meeting.ui

import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private class ShowErrorTipObserver<T>(
    private val activity: InMeetingActivity,
) : Observer<Long> {

    override fun onChanged(t: Long) {
        MainScope().launch {
            withContext(Dispatchers.Main) {
                activity.showErrorTipDialog()
            }
        }
    }
}
