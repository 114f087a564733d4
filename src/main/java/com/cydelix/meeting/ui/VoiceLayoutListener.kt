/*
 * One-shot layout listener. On the first layout it either runs selectMeetingVoiceAfterDelay in a
 * coroutine on the activity or shows the open-voice tip.
 */
package com.cydelix.meeting.ui

import android.view.ViewTreeObserver
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.tangmeeting.R
import kotlinx.coroutines.launch

class VoiceLayoutListener(private val activity: InMeetingActivity):ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (activity.isVoiceOpen){
            activity.launch {
                selectMeetingVoiceAfterDelay(activity)
            }
        }else{
            activity.showOpenVoiceTip()
        }

        // It unregisters from meeting_toolBar's observer, so it must be registered on that same
        // view to run once.
        activity.findViewById<MeetingToolBar>(R.id.meeting_toolBar).viewTreeObserver
            .removeOnGlobalLayoutListener(this)
    }
}
