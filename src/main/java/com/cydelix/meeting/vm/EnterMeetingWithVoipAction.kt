/*
 * Sets speaker routing and mute notices for VoIP audio through MeetingControlViewModel. Output
 * goes to the loudspeaker unless a headset is on. The code then picks a toast from the mute flags.
 * When isAllMuted is set, the check runs in a coroutine in viewModelScope, so clearing the view
 * model cancels the pending toast.
 */
package com.cydelix.meeting.vm

import androidx.lifecycle.viewModelScope

import com.sellelor.common.utils.ResUtils
import com.cydelix.TangSdkApp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class EnterMeetingWithVoipAction(private val viewModel: MeetingControlViewModel) {

    operator fun invoke() {
        enterMeetingWithVoip()
    }

    private fun enterMeetingWithVoip() {
        // With a headset on, the speaker is closed so audio stays in the headset.
        if (!viewModel.isHeadSetOn()) {
            viewModel.openSpeaker()
        } else {
            viewModel.closeSpeaker()
        }
        if (viewModel.isAllMuted) {
            viewModel.viewModelScope.launch {
                // Waits 200 ms before reading the self state and choosing a message.
                delay(200)

                // There are three outcomes: muted by the host and able to unmute, muted by the
                // host without that right, or not muted by the host.
                if (viewModel.getSelf().isAudioMuteByHost) {
                    if (viewModel.canUnMuteBySelf()) {
                        viewModel.showToast(
                            ResUtils.getString(
                                TangSdkApp.appContext,
                                com.cydelix.tangmeeting.R.string.gnet_mute_and_can_unmute
                            )
                        )
                    } else {
                        viewModel.showToast(
                            ResUtils.getString(
                                TangSdkApp.appContext,
                                com.cydelix.tangmeeting.R.string.gnet_master_control_handup_tip
                            )
                        )
                    }
                } else {
                    viewModel.showToast(
                        ResUtils.getString(
                            TangSdkApp.appContext,
                            com.cydelix.tangmeeting.R.string.gnet_voip_in_use
                        )
                    )
                }
            }
        } else {
            // The result of autoMuteSelf decides the toast: false shows the VoIP-in-use message,
            // and true shows nothing.
            if (!viewModel.autoMuteSelf()) {
                viewModel.showToast(
                    ResUtils.getString(
                        TangSdkApp.appContext,
                        com.cydelix.tangmeeting.R.string.gnet_voip_in_use
                    )
                )
            }
        }
    }
}
