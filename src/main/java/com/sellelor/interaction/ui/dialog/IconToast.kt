/*
 * Shows a centred toast from an inflated layout with a message and an optional leading icon. Both
 * shorthands pass a duration into the full show method, which cancels the toast it showed last
 * before building a new one, so each new toast replaces the one shown before it.
 */
package com.sellelor.interaction.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.sellelor.interaction.R

/**
 * <p>
 *     位于屏幕正中央显示前带有icon的toast。
 * 此处全局只维持一个toast对象，旨在实现先前显示的toast随着新的toast显示而取消
 */
object IconToast {

    /**
     * Last toast shown, held only so the next call can cancel it.
     */
    private var toast: Toast? = null

    fun show(context: Context?, message: String?, @DrawableRes iconRes: Int? = null) {
        show(context, message, Toast.LENGTH_LONG, iconRes)
    }

    fun showLastShort(context: Context?, message: String?, @DrawableRes iconRes: Int? = null) {
        show(context, message, Toast.LENGTH_SHORT, iconRes)
    }

    fun show(context: Context?, message: String?, duration: Int, @DrawableRes iconRes: Int? = null) {
        // An empty or null message, or a null context, returns before the cancel below, so the
        // previous toast stays on screen.
        if (TextUtils.isEmpty(message)) return
        if (context == null) return
        toast?.cancel()
        val rootView = LayoutInflater.from(context).inflate(R.layout.gnet_layout_icon_toast, null)
        message?.let {
            val msgTv = rootView.findViewById<TextView>(R.id.gnet_toast_msg)
            msgTv.text = message
        }
        val iconIv = rootView.findViewById<ImageView>(R.id.gnet_toast_icon)
        // A null iconRes hides the icon view; any other value, 0 included, goes to
        // setImageResource.
        if (iconRes == null) {
            iconIv.visibility = View.GONE
        } else {
            iconIv.visibility = View.VISIBLE
            iconIv.setImageResource(iconRes)
        }
        toast = Toast(context)
        toast?.apply {
            setGravity(Gravity.CENTER, 0, 0)
            setDuration(duration)
            view = rootView
            show()
        }
    }

}
