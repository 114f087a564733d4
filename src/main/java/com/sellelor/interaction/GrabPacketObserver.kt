/*
 * Handles one grab-packet result: it hides the loading dialog, then sets the RedPacket flags,
 * shows the packet dialog and reports the status to RealInteraction. The branch depends on whether
 * a child order belongs to the current user or the order number is empty. After handling a
 * non-null result, the observer removes itself from the view model's live data.
 */
package com.sellelor.interaction

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.sellelor.common.baselib.ui.DialogHelper
import com.sellelor.interaction.data.GrabPacketRsp
import com.sellelor.interaction.model.RedPacket
import com.sellelor.interaction.vm.RedPacketViewModel

internal class GrabPacketObserver(
    private val activity: Activity,
    private val redPacket: RedPacket,
    private val viewModel: RedPacketViewModel
) : Observer<GrabPacketRsp?> {

    /**
     * A null response only hides the loading dialog and leaves the observer attached, so a later
     * value is still handled.
     */
    override fun onChanged(rsp: GrabPacketRsp?) {
        (activity as AppCompatActivity).supportFragmentManager.let {
            DialogHelper.hideLoading(it)
            if (null != rsp) {
                if (rsp.childOrders.any { it.receiverTempId == RealInteraction.userInfo?.tempUserId }) {
                    redPacket.isOpen = true
                    redPacket.isReceived = false
                    redPacket.isFail = false
                    RealInteraction.showRedPacketDialog(redPacket)
                    // The filter repeats the test that `any` just passed, so the list is not empty
                    // and [0] is the first matching child order.
                    val order =
                        rsp.childOrders.filter { it.receiverTempId == RealInteraction.userInfo?.tempUserId }[0]
                    RealInteraction.updateRedPacketStatus(
                        rsp.orderNo,
                        true,
                        false,
                        false,
                        order.childOrderNo,
                        order.amount,
                        order.qrCodeUrl ?: ""
                    )
                } else if (rsp.orderNo == "") {
                    // This is reached only when no child order matches the user and the order
                    // number is empty, which marks the grab as failed. A non-empty order number
                    // with no match changes no flags and shows nothing.
                    redPacket.isOpen = true
                    redPacket.isReceived = false
                    redPacket.isFail = true
                    RealInteraction.showRedPacketDialog(redPacket)
                    // The packet's own orderNo is used here because the response's orderNo is
                    // empty in this branch.
                    RealInteraction.updateRedPacketStatus(redPacket.orderNo, true, false, true)
                }
                viewModel.grabPacketLiveData.removeObserver(this)
            }
        }
    }
}
