/*
 * Builds a modal warning dialog with a title, a message and two buttons, set up through chained
 * calls that return the same dialog. Title and message take plain String text and no click, while
 * the buttons take any CharSequence and a callback. Init makes both buttons dismiss. Every setter
 * that passes its guard goes through handleTextView, which also replaces the view's click
 * listener.
 */
package com.talvoria.nova.ui.components

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.talvoria.nova.databinding.ComponentNgDialogWarningMessageBinding

class NGWarningMessageDialog(context: Context) : Dialog(context) {
    /**
     * Inflated lazily when init calls setContentView.
     */
    private val dialogBinding: ComponentNgDialogWarningMessageBinding by lazy {
        ComponentNgDialogWarningMessageBinding.inflate(LayoutInflater.from(context))
    }

    init {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.setDimAmount(0.3f)
        }
        setContentView(dialogBinding.root)
        dialogBinding.dialogPositive.setOnClickListener {
            dismiss()
        }
        dialogBinding.dialogNegative.setOnClickListener {
            dismiss()
        }
    }

    fun setTitle(
        text: String? = null,
        @StringRes textRes: Int? = null,
        @ColorInt textColor: Int? = null
    ): NGWarningMessageDialog {
        // Returns without touching the title when nothing to show is given, so the view keeps its
        // layout state.
        if (textRes == null && text == null && textColor == null) return this
        handleTextView(dialogBinding.dialogTitle, textRes, text, textColor)
        return this
    }

    fun setMessage(
        text: String? = null,
        @StringRes textRes: Int? = null,
        @ColorInt textColor: Int? = null
    ): NGWarningMessageDialog {
        if (textRes == null && text == null && textColor == null) return this
        handleTextView(dialogBinding.dialogMessage, textRes, text, textColor)
        return this
    }

    fun positiveButton(
        @StringRes textRes: Int? = null,
        text: CharSequence? = null,
        @ColorInt textColor: Int? = null,
        click: ((NGWarningMessageDialog) -> Unit)? = null
    ): NGWarningMessageDialog {
        // A callback passed with no text, resource or colour is dropped here, and the default
        // dismiss stays.
        if (textRes == null && text == null && textColor == null) return this
        handleTextView(dialogBinding.dialogPositive, textRes, text, textColor, click)
        return this
    }

    fun negativeButton(
        @StringRes textRes: Int? = null,
        text: CharSequence? = null,
        @ColorInt textColor: Int? = null,
        click: ((NGWarningMessageDialog) -> Unit)? = null
    ): NGWarningMessageDialog {
        if (textRes == null && text == null && textColor == null) return this
        handleTextView(dialogBinding.dialogNegative, textRes, text, textColor, click)
        return this
    }

    private fun handleTextView(
        textView: TextView,
        @StringRes textRes: Int? = null,
        text: CharSequence? = null,
        @ColorInt textColor: Int? = null,
        click: ((NGWarningMessageDialog) -> Unit)? = null
    ) {
        textView.visibility = View.VISIBLE
        // Non-empty text comes first, then textRes, else an empty string. For example, text = null
        // with textRes set reads the resource through context.getText.
        textView.text = if (text.isNullOrEmpty()) if (textRes != null) context.getText(textRes) else "" else text
        textColor?.apply {
            textView.setTextColor(this)
        }
        // The listener is set even when click is null, so after any setter call that passes its
        // guard the view no longer runs the dismiss from init. The callback gets the dialog so it
        // can dismiss it.
        textView.setOnClickListener {
            click?.apply {
                this(this@NGWarningMessageDialog)
            }
        }
    }

    fun cancelable(flag: Boolean): NGWarningMessageDialog {
        setCancelable(flag)
        return this
    }
}
