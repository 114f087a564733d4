/*
 * Shows toasts with a custom themed layout and keeps them at least 1500 ms apart. show works out a
 * delay from the shared lastShowTime and posts a task to a Handler. That task later calls create.
 * create cancels the toast held in the shared toast field, inflates the light or dark layout, and
 * stores and returns a new configured Toast. Only the newest toast is held, so cancel() affects
 * just that one.
 */
package com.sellelor.common.widget

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.sellelor.common.R

object GnetToast {

    private const val TAG = "GnetToast"

    enum class Theme {
        LIGHT,
        DARK
    }

    @Volatile
    private var lastShowTime = 0L

    private var toast: Toast? = null

    fun create(context: Context?, msg: String?, theme: Theme = Theme.DARK, gravity: Int = Gravity.CENTER, yOffset: Int = 0, xOffset: Int = 0, duration: Int = Toast.LENGTH_SHORT): Toast? {
        if (TextUtils.isEmpty(msg)) {
            return null
        }
        context ?: return null

        // Cancelling the previous toast first means a new toast replaces the old one rather than
        // queuing behind it.
        toast?.cancel()

        val inflater = LayoutInflater.from(context)
        val rootView = when (theme) {
            Theme.DARK -> inflater.inflate(R.layout.gnet_layout_toast_dark, null)
            else -> inflater.inflate(R.layout.gnet_layout_toast_light, null)
        }

        val tvContent = rootView.findViewById<TextView>(R.id.tv_content)
        tvContent.text = msg

        toast = Toast(context).apply {
            setGravity(gravity, xOffset, yOffset)
            // A message longer than 20 characters always gets LENGTH_LONG, whatever duration was
            // passed. msg is non-empty here because of the early return above.
            setDuration(if (msg!!.length > 20) Toast.LENGTH_LONG else duration)
            view = rootView
        }

        return toast
    }

    fun cancel() {
        toast?.cancel()
    }

    @JvmOverloads
    fun show(context: Context?, msg: String?, theme: Theme = Theme.DARK, gravity: Int = Gravity.CENTER, yOffset: Int = 0, xOffset: Int = 0, duration: Int = Toast.LENGTH_SHORT) {
        val time = System.currentTimeMillis()
        Log.i(TAG, "lastShowTime: $lastShowTime, currentTime: $time, msg: $msg")

        // 与上一条提示间隔不足 1500ms 时顺延显示
        val interval = 1500L
        // For example, with lastShowTime 1000 and time 2000 the gap of 1000 is under 1500, so
        // lastShowTime becomes 2500 and the delay is 500. A later call at 2100 then gives 4000 and
        // a delay of 1900.
        lastShowTime = if (time - lastShowTime < interval) {
            lastShowTime + interval
        } else {
            time
        }

        val delay = lastShowTime - time
        Log.i(TAG, "delay: $delay")
        // The no-argument Handler binds to the calling thread's Looper, so show must be called on
        // a thread that has one.
        Handler().postDelayed(Runnable {
            try {
                val toastView = create(context, msg, theme, gravity, yOffset, xOffset, duration)
                toastView?.show()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }, delay)
    }
}
