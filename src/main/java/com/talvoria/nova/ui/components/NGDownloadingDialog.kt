/*
 * Shows a fixed heading, a horizontal 0 to 100 progress bar with a percent label beneath it, and a
 * "后台下载" link that only dismisses the dialog. showForceUpdate switches cancelability and hides
 * that link, so a forced update leaves no way to close the dialog from the dialog itself.
 * setProgressBar maps a fraction to both the bar and the label. The caller supplies the progress;
 * the dialog downloads nothing.
 */
package com.talvoria.nova.ui.components

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.talvoria.nova.utils.dp2px

/**
 * Progress of the app-update download. A forced update can't be closed; otherwise the user may
 * continue working while it downloads in the background.
 */
class NGDownloadingDialog(context: Context) : Dialog(context) {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = 100
    }
    private val percentView = TextView(context).apply { gravity = Gravity.END }
    private val backgroundView = TextView(context).apply {
        text = "后台下载"
        gravity = Gravity.CENTER
        setTextColor(0xFF4183FF.toInt())
        setPadding(0, dp2px(context, 12f), 0, 0)
    }

    init {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.3f)
        }
        val padding = dp2px(context, 20f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            minimumWidth = dp2px(context, 280f)
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp2px(context, 8f).toFloat()
            }
            addView(TextView(context).apply {
                text = "正在下载新版本"
                setTextColor(0xFF333333.toInt())
            })
            addView(progressBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(context, 24f)))
            addView(percentView)
            addView(backgroundView)
        }
        setContentView(root)
        // Only dismisses the dialog; nothing else here is told about it.
        backgroundView.setOnClickListener { dismiss() }
        // The bar and label start at 0 and "0%".
        setProgressBar(0f)
    }

    fun showForceUpdate(isForce: Boolean): NGDownloadingDialog {
        // When forced, the back key and outside touches cannot close the dialog, and the
        // background link is gone.
        setCancelable(!isForce)
        backgroundView.visibility = if (isForce) View.GONE else View.VISIBLE
        return this
    }

    /** progress from 0 to 1; an unknown total (NaN or infinite) shows 0. */
    fun setProgressBar(progress: Float) {
        // The value is truncated, not rounded, then clamped. For example, 0.456 gives 45, 1.2
        // gives 100 and -0.1 gives 0.
        val percent = if (progress.isNaN() || progress.isInfinite()) 0 else (progress * 100).toInt().coerceIn(0, 100)
        progressBar.progress = percent
        percentView.text = "$percent%"
    }
}
