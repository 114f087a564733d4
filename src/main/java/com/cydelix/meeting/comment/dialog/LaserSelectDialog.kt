/*
 * Popup attached to an anchor that chooses between the laser-pen and laser-arrow tools. It sends
 * the chosen tool string to the callback and then closes. The button for the current tooltype
 * starts selected, and showLaser decides whether laser_layout is shown. Like the other selection
 * popups, it stays hidden until onShow has placed the arrow.
 */
package com.cydelix.meeting.comment.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.sellelor.common.popup.core.AttachPopupView
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.widget.view.StateImageButton
import com.sellelor.common.widget.view.sharpview.SharpLinearLayout
import com.sellelor.common.widget.view.sharpview.SharpView
import com.cydelix.meeting.comment.interfaces.OnToolSelectCallBack
import com.cydelix.tangmeeting.R

class LaserSelectDialog(context: Context, private val tooltype: String, private val showLaser: Boolean, private val toolTypeCallBack: OnToolSelectCallBack)
    : AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.gnet_dialog_laser_select

    override fun onCreate() {
        super.onCreate()
        // GONE rather than INVISIBLE, so the hidden layout takes up no space.
        this.findViewById<LinearLayout>(R.id.laser_layout).visibility = if (showLaser) View.VISIBLE else View.GONE
        // Any other tooltype leaves both buttons unselected; for example, "fountain-pen" selects
        // neither.
        when (tooltype) {
            "laser-pen" -> this.findViewById<StateImageButton>(R.id.laserButton).run { this.isSelected = true }
            "laser-arrow" -> this.findViewById<StateImageButton>(R.id.arrowButton).run { this.isSelected = true }
        }
        this.findViewById<StateImageButton>(R.id.laserButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("laser-pen")
            dismiss()
        }
        this.findViewById<StateImageButton>(R.id.arrowButton).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("laser-arrow")
            dismiss()
        }
    }

    override fun initPopupContent() {
        visibility = INVISIBLE
        super.initPopupContent()
    }

    /**
     * When isShowUpToTarget is true, the arrow points down with 8dp of bottom padding; otherwise
     * it points up with 8dp of top padding. The popup becomes visible only after this and
     * super.onShow.
     */
    override fun onShow() {
        if (isShowUpToTarget) {
            findViewById<SharpLinearLayout>(R.id.paint_select_layout).renderProxy.setArrowDirection(SharpView.ArrowDirection.BOTTOM)
            findViewById<SharpLinearLayout>(R.id.paint_select_layout).setPadding(0, 0, 0, DensityUtils.dp2px(context, 8f))
        } else {
            findViewById<SharpLinearLayout>(R.id.paint_select_layout).renderProxy.setArrowDirection(SharpView.ArrowDirection.TOP)
            findViewById<SharpLinearLayout>(R.id.paint_select_layout).setPadding(0, DensityUtils.dp2px(context, 8f), 0, 0)
        }
        super.onShow()
        visibility = VISIBLE
    }
}
