/*
 * Builds a rounded white dialog in code: a close glyph, a coloured label strip, a title, a message
 * and a row of two equal-width buttons. Setters return the dialog so calls can be chained. type()
 * hides both buttons, so it must come before positiveButton and negativeButton or it undoes them.
 * The constructor calls type(""), so a fresh dialog shows neither label nor buttons.
 */
package com.talvoria.nova.ui.components

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.talvoria.nova.utils.dp2px

/**
 * The result of an automatic clock-in, chainable like the other NG dialogs. type() says which
 * result it shows ("fast_clock_in", "late_clock_in" or "late_alert") and clears the buttons; each
 * button shows once configured. The close icon (top right) dismisses unless onCloseIconClick
 * replaces it.
 */
class NGAutoClockInDialog(context: Context) : Dialog(context) {

    private val typeView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        setPadding(0, dp2px(context, 6f), 0, dp2px(context, 6f))
    }
    private val closeView = TextView(context).apply {
        text = "✕"
        gravity = Gravity.END
        setPadding(dp2px(context, 12f), dp2px(context, 8f), dp2px(context, 12f), 0)
    }
    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        setTextColor(0xFF333333.toInt())
    }
    private val messageView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(0xFF666666.toInt())
        setPadding(0, dp2px(context, 8f), 0, dp2px(context, 16f))
    }
    private val negativeView = button(context)
    private val positiveView = button(context)

    init {
        // The transparent window background lets the rounded corners of root show instead of the
        // default dialog frame. A dim of 0.3 keeps the backdrop fairly light.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.3f)
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Width 0 with weight 1 on each button splits the row evenly. When one button is GONE,
            // LinearLayout gives the other the full width.
            addView(negativeView, LinearLayout.LayoutParams(0, dp2px(context, 44f), 1f))
            addView(positiveView, LinearLayout.LayoutParams(0, dp2px(context, 44f), 1f))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            minimumWidth = dp2px(context, 280f)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp2px(context, 8f).toFloat()
            }
            addView(closeView)
            addView(typeView)
            addView(titleView)
            addView(messageView)
            addView(buttons)
        }
        setContentView(root)
        closeView.setOnClickListener { dismiss() }
        // Starts in the empty state: label hidden and both buttons GONE until configured.
        type("")
    }

    fun type(type: String): NGAutoClockInDialog {
        typeView.text = when (type) {
            "fast_clock_in" -> "自动打卡"
            "late_clock_in" -> "迟到打卡"
            "late_alert" -> "迟到提醒"
            else -> ""
        }
        // Any type other than fast_clock_in gets the orange background, unknown ones included.
        // When the text is empty the strip is hidden anyway.
        val color = if (type == "fast_clock_in") 0xFF4183FF.toInt() else 0xFFFF8A00.toInt()
        typeView.setBackgroundColor(color)
        typeView.visibility = if (typeView.text.isEmpty()) View.GONE else View.VISIBLE
        // Both buttons are reset on every call, so a type() call after positiveButton() hides that
        // button again.
        positiveView.visibility = View.GONE
        negativeView.visibility = View.GONE
        return this
    }

    fun setTitle(text: String?): NGAutoClockInDialog {
        titleView.text = text ?: ""
        return this
    }

    fun setMessage(text: String?): NGAutoClockInDialog {
        messageView.text = text ?: ""
        return this
    }

    fun positiveButton(
        @StringRes textRes: Int? = null,
        text: CharSequence? = null,
        click: ((NGAutoClockInDialog) -> Unit)? = null,
    ): NGAutoClockInDialog {
        configure(positiveView, textRes, text, click)
        return this
    }

    fun negativeButton(
        @StringRes textRes: Int? = null,
        text: CharSequence? = null,
        click: ((NGAutoClockInDialog) -> Unit)? = null,
    ): NGAutoClockInDialog {
        configure(negativeView, textRes, text, click)
        return this
    }

    /**
     * Replaces the dismiss listener set in init. The callback must call dismiss itself if the
     * dialog should close.
     */
    fun onCloseIconClick(click: (NGAutoClockInDialog) -> Unit): NGAutoClockInDialog {
        closeView.setOnClickListener { click(this) }
        return this
    }

    fun cancelable(flag: Boolean): NGAutoClockInDialog {
        setCancelable(flag)
        return this
    }

    private fun configure(
        view: TextView,
        textRes: Int?,
        text: CharSequence?,
        click: ((NGAutoClockInDialog) -> Unit)?,
    ) {
        view.visibility = View.VISIBLE
        // Non-empty text wins over textRes. For example, textRes = R.string.x with text = "" shows
        // the resource. With neither, the button stays visible but blank.
        view.text = if (text.isNullOrEmpty()) (textRes?.let { context.getText(it) } ?: "") else text
        // click?.invoke(this) yields Unit when click is set, so dismiss() runs only when no click
        // was given. A supplied callback must dismiss on its own.
        view.setOnClickListener { click?.invoke(this) ?: dismiss() }
    }

    private fun button(context: Context) = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(0xFF4183FF.toInt())
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
    }
}
