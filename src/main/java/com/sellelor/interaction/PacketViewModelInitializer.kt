/*
 * Factory that returns a new RedPacketViewModel, built by direct construction, every time it is
 * called.
 */
package com.sellelor.interaction

import com.sellelor.interaction.vm.RedPacketViewModel

object PacketViewModelInitializer : () -> RedPacketViewModel {
    override fun invoke(): RedPacketViewModel {
        return RedPacketViewModel()
    }
}
