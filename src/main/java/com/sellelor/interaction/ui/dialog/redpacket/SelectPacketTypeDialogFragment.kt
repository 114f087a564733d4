/*
 * Bottom sheet offering two red packet types. Tapping one publishes 1 or 2 to
 * packetViewModel.packetTypeLiveData and closes the sheet, while cancel closes it without
 * publishing anything.
 */
package com.sellelor.interaction.ui.dialog.redpacket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sellelor.interaction.R
import com.sellelor.interaction.RealInteraction

/**
 * 选择红包类型：1 普通红包，2 拼手气红包
 */
class SelectPacketTypeDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sfeat_dialog_select_packet_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.sfeat_normal_packet).setOnClickListener { select(1) }
        view.findViewById<View>(R.id.sfeat_lucky_packet).setOnClickListener { select(2) }
        view.findViewById<View>(R.id.sfeat_packet_type_cancel).setOnClickListener { dismiss() }
    }

    /**
     * LiveData.value must be set on the main thread, which holds here because it is only called
     * from click listeners.
     */
    private fun select(packetType: Int) {
        RealInteraction.packetViewModel.packetTypeLiveData.value = packetType
        dismiss()
    }
}
