/*
 * Shows the shared red packet list dialog, first dismissing whatever instance
 * RedPacketListDialogFragment currently tracks.
 */
package com.sellelor.interaction

import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.ui.dialog.redpacket.RedPacketListDialogFragment

internal object ShowPacketListDialogTask : (AppCompatActivity) -> Unit {

    override fun invoke(it: AppCompatActivity) {
        RedPacketListDialogFragment.instance?.dismiss()
        RealInteraction.packetListDialog.show(it.supportFragmentManager, "RedPacketListDialogFragment")
    }
}
