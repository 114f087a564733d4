/*
 * Popup attached to an anchor for choosing between fountain-pen and mark-pen. It sends the chosen
 * tool string to the callback and then closes. The button for the current toolType starts
 * selected, and a configuration change closes the popup while it is showing. The content stays
 * hidden until onShow has set the arrow direction and padding.
 */
package com.cydelix.meeting.comment.dialog

import android.content.Context
import android.content.res.Configuration
import com.sellelor.common.popup.core.AttachPopupView
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.widget.view.StateImageButton
import com.sellelor.common.widget.view.sharpview.SharpLinearLayout
import com.sellelor.common.widget.view.sharpview.SharpView
import com.cydelix.meeting.comment.interfaces.OnToolSelectCallBack
import com.cydelix.tangmeeting.R

class PaintSelectDialog(context: Context, private val toolType: String, private val toolTypeCallBack: OnToolSelectCallBack) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.gnet_dialog_paint_select

    override fun onCreate() {
        super.onCreate()
        // Other toolType values, such as "laser-pen", select neither button.
        when (toolType) {
            "fountain-pen" -> this.findViewById<StateImageButton>(R.id.fountain_pen).run { this.isSelected = true }
            "mark-pen" -> this.findViewById<StateImageButton>(R.id.mark_pen).run { this.isSelected = true }
        }

        // The strings sent here are the same literals the when above checks, so a tool reopened
        // with its own value shows as selected.
        this.findViewById<StateImageButton>(R.id.fountain_pen).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("fountain-pen")
            dismiss()
        }
        this.findViewById<StateImageButton>(R.id.mark_pen).setOnClickListener {
            toolTypeCallBack.onToolTypeChange("mark-pen")
            dismiss()
        }
    }

    /**
     * A showing popup is closed instead of being laid out again for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (isShowUp) {
            dismiss()
        }
    }


    override fun initPopupContent() {
        // Kept INVISIBLE until onShow has finished, so the popup is never seen with its arrow on
        // the wrong side.
        visibility = INVISIBLE
        super.initPopupContent()
    }

    /**
     * Arrow points down with 8dp of bottom padding when isShowUpToTarget is true; otherwise it
     * points up with 8dp of top padding.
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
