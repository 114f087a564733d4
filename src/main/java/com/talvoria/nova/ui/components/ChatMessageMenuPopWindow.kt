/*
 * Builds a popup menu with a single button, anchored under a view, that can dim the host
 * activity's window while it shows. The activity is held through a weak reference, and
 * construction inflates the layout and popup only if that activity is still alive. show dims and
 * positions the popup and registers a dismiss listener that restores full opacity, clears the
 * reference and drops the button's click listener, so a dismissed instance can no longer dim or
 * react.
 */
package com.talvoria.nova.ui.components

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import com.luck.picture.lib.utils.DensityUtil
import com.talvoria.nova.R
import com.talvoria.nova.databinding.PopwindowAddChatGroupBinding
import java.lang.ref.WeakReference

class ChatMessageMenuPopWindow(var activity: Activity) {

    private val softReference = WeakReference<Activity>(activity)
    private var popWindow: PopupWindow? = null
    private var binding: PopwindowAddChatGroupBinding? = null

    init {
        softReference.get()?.let {
            binding = PopwindowAddChatGroupBinding.inflate(LayoutInflater.from(it), null, false)
            popWindow = PopupWindow(binding?.root, WRAP_CONTENT, WRAP_CONTENT, true)
            popWindow?.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    it.resources,
                    R.drawable.bg_white_four_radius_shape,
                    null
                )
            )
        }
    }


    /*设置添加屏幕的背景透明度*/
    private fun showBackgroudAlpha(alpha: Float) {
        softReference.get()?.let {
            val lp: WindowManager.LayoutParams = it.window.attributes
            lp.alpha = alpha
            it.window.attributes = lp
        }

    }

    fun setMenuOnClick(onClickListener: View.OnClickListener) {
        binding?.addChatGroupBt?.let {
            // Runs the caller's listener first, then dismisses the popup.
            it.setOnClickListener {
                onClickListener.onClick(it)
                hidden()
            }
        }
    }

    fun show(view: View, alpha: Float = 1f) {
        showBackgroudAlpha(alpha)
        // These offsets shift the popup 20dp left and 12dp up from the anchor's bottom-left
        // corner.
        val xError = DensityUtil.dip2px(view.context, 20F)
        val yError = DensityUtil.dip2px(view.context, 12F)
        popWindow?.showAsDropDown(view, -xError, -yError)
        popWindow?.setOnDismissListener {
            showBackgroudAlpha(1F)
            softReference.clear()
            binding?.addChatGroupBt?.setOnClickListener(null)
        }
    }

    fun hidden() {
        popWindow?.dismiss()
    }

}
