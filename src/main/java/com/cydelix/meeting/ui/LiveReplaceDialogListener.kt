package com.cydelix.meeting.ui

import com.sellelor.common.popup.interfaces.OnConfirmListener

/**
 * Confirming the replace prompt takes the live over from the user now streaming: this client
 * starts the live with its own pool, and the replaced user is told through "liveReplaced".
 */
class LiveReplaceDialogListener(private val holder: LiveButtonClick) : OnConfirmListener {
    override fun onConfirm() {
        val viewModel = holder.activity.meetingControlViewModel
        val from = viewModel.getStartLiveUserId()
        viewModel.startLive(holder.activity.poolContainer)
        viewModel.onLiveStarterChanged(from, viewModel.getSelf().userId)
    }
}
