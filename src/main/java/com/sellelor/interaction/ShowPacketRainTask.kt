/*
 * Adds one red packet to the wait queue when that queue exists, then asks RealInteraction to show
 * the packet rain dialog.
 */
package com.sellelor.interaction

import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.model.RedPacket

class ShowPacketRainTask(
    private val redPacket: RedPacket
) : (AppCompatActivity) -> Unit {

    override fun invoke(it: AppCompatActivity) {
        RealInteraction.packetViewModel.packetWaitQueueLiveData.value?.offer(redPacket)
        RealInteraction.showPacketRainDialog()
    }
}
