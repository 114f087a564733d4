/*
 * A bottom popup lets the user switch the barrage on or off and place it at the top or the bottom
 * left, reporting each choice through its OnClickListener. onCreate sizes the content to the
 * screen for the current orientation. It wires the switch row and the checkbox to one toggle
 * handler and shows a checkmark for the position passed in. Choosing a position keeps the popup
 * open, turning the barrage off closes it, and a configuration change closes any open popup.
 */
package com.cydelix.meeting.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.popup.core.BottomPopupView
import com.sellelor.common.utils.helper.DisplayHelper
import com.cydelix.tangmeeting.R

class BarrageConfigDialog(
    context: Context, private val pos: Int, private val clickListener: OnClickListener
) : BottomPopupView(context) {
    companion object {
        /**
         * Position codes shared by the constructor's pos argument and onBarragePosChanged.
         */
        const val POS_TOP = 1
        const val POS_LEFT_BOTTOM = 2
    }

    interface OnClickListener {
        fun onBarrageConfigChanged(open: Boolean)
        fun onBarragePosChanged(pos: Int)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.gnet_dialog_barrage_config
    }

    override fun onCreate() {
        super.onCreate()
        // In landscape the content width comes from DisplayHelper.getScreenHeight; in every other
        // orientation it comes from getScreenWidth.
        when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                findViewById<ConstraintLayout>(R.id.gnet_barrage_config_dialog_content)
                    .layoutParams.width = DisplayHelper.getScreenHeight(context)
            }
            else -> {
                findViewById<ConstraintLayout>(R.id.gnet_barrage_config_dialog_content)
                    .layoutParams.width = DisplayHelper.getScreenWidth(context)
            }
        }

        // Tapping anywhere on the switch row runs the checkbox's own click handler, so both paths
        // toggle the same way.
        findViewById<LinearLayout>(R.id.gnet_barrage_swicth_layout).setOnClickListener {
            findViewById<CheckedTextView>(R.id.gnet_barrage_check).performClick()
        }
        findViewById<CheckedTextView>(R.id.gnet_barrage_check).setOnClickListener {
            // CheckedTextView does not flip its state on click by itself, so the handler flips it.
            // Turning the barrage off also dismisses before notifying false, while turning it on
            // keeps the popup open and notifies true.
            if (findViewById<CheckedTextView>(R.id.gnet_barrage_check).isChecked) {
                findViewById<CheckedTextView>(R.id.gnet_barrage_check).isChecked = false
                dismiss()
                clickListener.onBarrageConfigChanged(false)
            } else {
                findViewById<CheckedTextView>(R.id.gnet_barrage_check).isChecked = true
                clickListener.onBarrageConfigChanged(true)
            }
        }
        // Shows the checkmark for the initial pos; any value other than POS_TOP or POS_LEFT_BOTTOM
        // leaves both marks as the layout defines them.
        when (pos) {
            POS_TOP -> {
                findViewById<ImageView>(R.id.gnet_barrage_pos_left_check).visibility =
                    View.INVISIBLE
                findViewById<ImageView>(R.id.gnet_barrage_pos_top_check).visibility =
                    View.VISIBLE
            }
            POS_LEFT_BOTTOM -> {
                findViewById<ImageView>(R.id.gnet_barrage_pos_top_check).visibility =
                    View.INVISIBLE
                findViewById<ImageView>(R.id.gnet_barrage_pos_left_check).visibility =
                    View.VISIBLE
            }
        }
        // Choosing a position swaps the two checkmarks and notifies the listener but leaves the
        // popup open.
        findViewById<LinearLayout>(R.id.gnet_barrage_pos_top_layout).setOnClickListener {
            findViewById<ImageView>(R.id.gnet_barrage_pos_left_check).visibility =
                View.INVISIBLE
            findViewById<ImageView>(R.id.gnet_barrage_pos_top_check).visibility = View.VISIBLE
            clickListener.onBarragePosChanged(POS_TOP)
        }
        findViewById<LinearLayout>(R.id.gnet_barrage_pos_left_layout).setOnClickListener {
            findViewById<ImageView>(R.id.gnet_barrage_pos_top_check).visibility =
                View.INVISIBLE
            findViewById<ImageView>(R.id.gnet_barrage_pos_left_check).visibility = View.VISIBLE
            clickListener.onBarragePosChanged(POS_LEFT_BOTTOM)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // An open popup is dismissed on a configuration change rather than resized.
        if (isShown) {
            dismiss()
        }
    }
}
