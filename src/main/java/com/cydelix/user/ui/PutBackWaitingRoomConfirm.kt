package com.cydelix.user.ui

import com.sellelor.common.popup.interfaces.OnConfirmListener

/**
 * Confirms moving the menu's user back into the waiting room.
 */
internal class PutBackWaitingRoomConfirm(
        private val parent: UserOperationMenuCallback
) : OnConfirmListener {
    override fun onConfirm() {
        parent.fragment.userViewModel.putBackWaitingRoom(parent.user)
    }
}
