/*
 * Suspends for 300 ms, then calls selectMeetingVoice(true) on the activity.
 */
package com.cydelix.meeting.ui

import kotlinx.coroutines.delay

/**
 * 延时后选择会议语音
 */
internal suspend fun selectMeetingVoiceAfterDelay(activity: InMeetingActivity) {
    delay(300L)
    activity.selectMeetingVoice(true)
}
