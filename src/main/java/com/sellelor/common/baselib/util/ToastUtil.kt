/*
 * Shows a toast with a custom layout whose text comes from a string resource or a plain string.
 * Every show first cancels the toast held in the single field, then inflates the layout with the
 * caller's activity. It hands the result to toastWithView, which builds a new vertically centered
 * Toast on the context from BaseContextHolder.
 */
package com.sellelor.common.baselib.util

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.sellelor.common.baselib.R

object ToastUtil {

    /**
     * The last toast created, kept only so the next show can cancel it; it also keeps that toast's
     * view referenced after it disappears.
     */
    private var toast: Toast? = null

    /**
     * The previous toast is cancelled even when the fragment has no activity, so in that case
     * nothing is shown at all.
     */
    fun show(fragment: Fragment, @StringRes resId: Int, longDuration: Boolean = true) {
        cancelToast()
        fragment.activity?.let {
            val view = it.layoutInflater?.inflate(R.layout.bl_widget_toast, null)
            view?.let {
                it.findViewById<TextView>(R.id.tv_text).setText(resId)
                toastWithView(it, longDuration)
            }
        }
    }

    fun show(fragment: Fragment, text: String, longDuration: Boolean = true) {
        cancelToast()
        fragment.activity?.let {
            val view = it.layoutInflater?.inflate(R.layout.bl_widget_toast, null)
            view?.let {
                val tv = it.findViewById<TextView>(R.id.tv_text)
                tv.text = text
                toastWithView(it, longDuration)
            }
        }
    }

    /**
     * A resId of 0 returns before cancelling, which leaves any current toast visible; the other
     * overloads have no such check.
     */
    fun show(activity: Activity, @StringRes resId: Int, longDuration: Boolean = true) {
        if (resId == 0) {
            return
        }
        cancelToast()
        val view = activity.layoutInflater.inflate(R.layout.bl_widget_toast, null)
        view.findViewById<TextView>(R.id.tv_text).setText(resId)
        toastWithView(view, longDuration)
    }

    fun show(activity: Activity, text: String, longDuration: Boolean = true) {
        cancelToast()
        val view = activity.layoutInflater.inflate(R.layout.bl_widget_toast, null)
        val tv = view.findViewById<TextView>(R.id.tv_text)
        tv.text = text
        toastWithView(view, longDuration)
    }

    private fun cancelToast() {
        toast?.cancel()
    }

    private fun toastWithView(view: View, longDuration: Boolean) {
        val context: Context = BaseContextHolder.getContext()
        // The view was inflated with the activity, but the Toast itself is built on the holder's
        // context.
        toast = Toast(context)
        toast?.run {
            setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            // longDuration defaults to true in every overload, so callers get LENGTH_LONG unless
            // they pass false.
            duration = (if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            setView(view)
            show()
        }
    }
}
