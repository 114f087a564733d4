package com.cydelix.meeting.vm

/**
 * Copies the meeting's invitation text: MeetingInfoBuilder puts it together, and the text is
 * handed to copy once it is built.
 */
internal class GetMeetingInfoAction(
    private val model: MeetingControlViewModel,
    val copy: (String) -> Unit
) {

    suspend operator fun invoke() {
        var info: StringBuffer? = null
        MeetingInfoBuilder(model) { info = it }.build()
        info?.let { GetMeetingInfoCopy(this, it).invoke() }
    }
}
