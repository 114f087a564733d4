/*
 * Shows a prize-start dialog that the user cannot cancel and that carries a prize id read from its
 * arguments. The companion's instance is set both in newInstance and in onCreate. It is cleared in
 * onDestroy only while it still points at this dialog, so callers can reach the current one.
 */
package com.sellelor.interaction.ui.dialog.prize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sellelor.common.utils.LogUtil
import com.sellelor.interaction.R
import com.sellelor.interaction.ui.dialog.redpacket.TransparentDialogFragment

class PrizeStartDialog : TransparentDialogFragment() {
    private var _prizeId: String = ""
    /**
     * Read-only view of the id, which stays empty until onCreate has read the arguments.
     */
    val prizeId
        get() = _prizeId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set again here so that a dialog recreated by the system, which skips newInstance, is
        // also reachable.
        instance = this
        arguments?.let {
            _prizeId = it.getString(PRIZE_ID, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps cannot dismiss the dialog; it must be closed in code.
        isCancelable = false
        super.onCreateView(inflater, container, savedInstanceState)
        LogUtil.i("Interaction", "prize start dialog has shown")
        return inflater.inflate(R.layout.gnet_layout_prize_start, container, false)
    }

    override fun dismiss() {
        super.dismiss()
        LogUtil.i("Interaction", "prize start dialog has dismiss")
    }

    /**
     * The identity check keeps a newer dialog registered when an older one is destroyed.
     */
    override fun onDestroy() {
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    companion object {
        fun newInstance(prizeId: String): PrizeStartDialog {
            this.instance = PrizeStartDialog()
            val args = Bundle()
            args.putString(PRIZE_ID, prizeId)
            this.instance!!.arguments = args
            return this.instance!!
        }

        const val PRIZE_ID = "PRIZE_ID"
        var instance: PrizeStartDialog? = null
    }
}
