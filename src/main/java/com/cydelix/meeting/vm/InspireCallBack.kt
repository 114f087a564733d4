/*
 * Turns voice-activity callbacks into user objects: each reported id is looked up through the view
 * model's userService inside a UI coroutine, and the list is posted to speakingChange.
 */
package com.cydelix.meeting.vm

import androidx.lifecycle.viewModelScope
import com.sellelor.common.mvvm.ext.launchUI
import com.cydelix.service.util.VoiceInspire

class InspireCallBack(private val model: MeetingControlViewModel) : VoiceInspire.VoiceInspireCallBack {
    override fun onVoiceInspire(userIds: List<Long>) {
        model.viewModelScope.launchUI({
            val users = userIds.map {
                model.userService.findUser(it)
            }.toMutableList()
            model.speakingChange.postValue(users)
        })
    }

}
