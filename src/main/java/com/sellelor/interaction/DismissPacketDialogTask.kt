/*
 * Closes any red packet dialog that is still open, along with its pending packet data, and then
 * runs the follow-up block that the caller passed in. It matches the (AppCompatActivity) -> Unit
 * shape of the other tasks but never uses the activity.
 */
package com.sellelor.interaction

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.ui.dialog.IconToast
import com.sellelor.interaction.ui.dialog.redpacket.PacketRainDialog
import com.sellelor.interaction.ui.dialog.redpacket.RedPacketListDialogFragment

class DismissPacketDialogTask(
    private val block: () -> Unit
) : (AppCompatActivity) -> Unit {

    override fun invoke(it: AppCompatActivity) {
        if (RealInteraction.isDialogShowing(PacketRainDialog.instance)
            || RealInteraction.isDialogShowing(RedPacketListDialogFragment.instance)) {
            // The packet list and the wait queue are both emptied before either dialog is
            // dismissed. Each clear is skipped when its LiveData holds null.
            RealInteraction.packetViewModel.packetListLiveData.value?.clear()
            RealInteraction.packetViewModel.packetWaitQueueLiveData.value?.clear()
            PacketRainDialog.instance?.dismiss()
            RedPacketListDialogFragment.instance?.dismiss()

            // 显示 toast
            IconToast.show(
                RealInteraction.getContext(),
                RealInteraction.getContext()?.getString(R.string.new_interaction_tip),
                Toast.LENGTH_SHORT,
                null)
            // The block runs in both branches. The tip toast comes first only when a packet dialog
            // was showing.
            block.invoke()
        } else {
            block.invoke()
        }
    }
}
