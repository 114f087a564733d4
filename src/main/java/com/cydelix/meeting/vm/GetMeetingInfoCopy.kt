/*
 * Reads the buffer when invoked and passes its text to owner.copy.
 */
package com.cydelix.meeting.vm

internal class GetMeetingInfoCopy(
    private val owner: GetMeetingInfoAction,
    private val sb: StringBuffer
) {

    suspend operator fun invoke() {
        owner.copy(sb.toString())
    }
}
