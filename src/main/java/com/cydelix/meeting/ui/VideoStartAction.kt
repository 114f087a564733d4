/*
 * Starts video sharing and clears isVideoClose; VideoToggleClick passes it to checkCamera.
 */
package com.cydelix.meeting.ui

class VideoStartAction(private val holder: VideoToggleClick) : () -> Unit {
    override fun invoke() {
        holder.activity.meetingControlViewModel.startVideoShare()
        holder.activity.meetingControlViewModel.isVideoClose = false
    }

}
