/*
 * Shows a popup of six color buttons attached to an anchor view. Each button is painted from a
 * gnet_paint_* color resource, and a tap sends the matching hex key to the callback and then
 * closes the popup. From content setup until onShow the popup stays invisible; onShow first points
 * its arrow and padding toward the anchor side and only then shows it. A configuration change
 * closes the popup while it is showing.
 */
package com.cydelix.meeting.comment.dialog

import android.content.Context
import android.content.res.Configuration
import com.sellelor.common.popup.core.AttachPopupView
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.ResUtils
import com.sellelor.common.widget.view.CircleColorButton
import com.sellelor.common.widget.view.sharpview.SharpLinearLayout
import com.sellelor.common.widget.view.sharpview.SharpView
import com.cydelix.meeting.comment.interfaces.OnColorSelectCallBack
import com.cydelix.tangmeeting.R

class ColorSelectDialog(context: Context, private val colorSelectCallBack: OnColorSelectCallBack) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.gnet_dialog_color_select

    override fun onCreate() {
        super.onCreate()
        // Button colors and the keys sent on tap are written out separately, so each pair must
        // match by hand. For example, color_blue_btn shows gnet_paint_blue and sends 4f8bff, which
        // CommetColorType maps back to that same resource.
        this.findViewById<CircleColorButton>(R.id.color_black_btn).run {
            setColor(ResUtils.getColor(this@ColorSelectDialog.context, R.color.gnet_paint_black))
        }
        this.findViewById<CircleColorButton>(R.id.color_blue_btn).run {
            setColor(ResUtils.getColor(this@ColorSelectDialog.context, R.color.gnet_paint_blue))
        }
        this.findViewById<CircleColorButton>(R.id.color_purple_btn).run {
            setColor(ResUtils.getColor(this@ColorSelectDialog.context, R.color.gnet_paint_purple))
        }
        this.findViewById<CircleColorButton>(R.id.color_yellow_btn).run {
            setColor(ResUtils.getColor(this@ColorSelectDialog.context, R.color.gnet_paint_yellow))
        }
        this.findViewById<CircleColorButton>(R.id.color_red_btn).run {
            setColor(ResUtils.getColor(this@ColorSelectDialog.context, R.color.gnet_paint_red))
        }
        this.findViewById<CircleColorButton>(R.id.color_green_btn).run {
            setColor(ResUtils.getColor(this@ColorSelectDialog.context, R.color.gnet_paint_green))
        }
        // The callback runs before dismiss, so the choice is delivered even though the popup
        // closes right after.
        this.findViewById<CircleColorButton>(R.id.color_black_btn).setOnClickListener {
            colorSelectCallBack.onColorChange("000000")
            dismiss()
        }
        this.findViewById<CircleColorButton>(R.id.color_blue_btn).setOnClickListener {
            colorSelectCallBack.onColorChange("4f8bff")
            dismiss()
        }
        this.findViewById<CircleColorButton>(R.id.color_purple_btn).setOnClickListener {
            colorSelectCallBack.onColorChange("b479ff")
            dismiss()
        }
        this.findViewById<CircleColorButton>(R.id.color_yellow_btn).setOnClickListener {
            colorSelectCallBack.onColorChange("ffde33")
            dismiss()
        }
        this.findViewById<CircleColorButton>(R.id.color_red_btn).setOnClickListener {
            colorSelectCallBack.onColorChange("ff261b")
            dismiss()
        }
        this.findViewById<CircleColorButton>(R.id.color_green_btn).setOnClickListener {
            colorSelectCallBack.onColorChange("49d61e")
            dismiss()
        }
    }

    /**
     * A showing popup is closed rather than kept across the new configuration; nothing happens
     * when it is not showing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (isShowUp) {
            dismiss()
        }
    }

    override fun initPopupContent() {
        // Hidden before the base class lays out and places the content, so the popup cannot appear
        // with the wrong arrow side. onShow sets it back to VISIBLE.
        visibility = INVISIBLE
        super.initPopupContent()
    }

    override fun onShow() {
        // When isShowUpToTarget is true, the arrow points down and 8dp (turned into pixels for the
        // screen density) of bottom padding leaves room for it. Otherwise the arrow points up and
        // the 8dp goes on top.
        if (isShowUpToTarget) {
            findViewById<SharpLinearLayout>(R.id.paint_select_layout).renderProxy.setArrowDirection(SharpView.ArrowDirection.BOTTOM)
            findViewById<SharpLinearLayout>(R.id.paint_select_layout).setPadding(0, 0, 0, DensityUtils.dp2px(context, 8f))
        } else {
            findViewById<SharpLinearLayout>(R.id.paint_select_layout).renderProxy.setArrowDirection(SharpView.ArrowDirection.TOP)
            findViewById<SharpLinearLayout>(R.id.paint_select_layout).setPadding(0, DensityUtils.dp2px(context, 8f), 0, 0)
        }
        super.onShow()
        // Made visible only after super.onShow, once the arrow direction and padding are set.
        visibility = VISIBLE
    }
}
