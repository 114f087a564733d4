/*
 * Builds a modal dialog with a title, a message and positive and negative buttons, set up through
 * chained calls that return the same dialog. Init installs the inflated layout and makes both
 * buttons dismiss. Each setter passes its arguments to handleTextView, which shows the view and
 * sets its text, its colour and an optional click action.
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
import com.talvoria.nova.databinding.ComponentNgDialogNormalBinding

class NGNormalDialog(context: Context) : Dialog(context) {
    /**
     * Inflated on first access, which is the setContentView call in init, so every view exists
     * before any setter runs.
     */
    private val dialogBinding: ComponentNgDialogNormalBinding by lazy {
        ComponentNgDialogNormalBinding.inflate(LayoutInflater.from(context))
    }

    init {
        window?.apply {
            // A transparent window background leaves only the layout's own background visible
            // around the content.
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

    fun setMessage(
        text: CharSequence? = null,
        @StringRes textRes: Int? = null,
        @ColorInt textColor: Int? = null,
        click: ((NGNormalDialog) -> Unit)? = null,
    ): NGNormalDialog {
        // With no text, resource or colour the view stays as laid out. A click passed alone is
        // dropped, so setMessage(click = f) attaches nothing.
        if (textRes == null && text == null && textColor == null) return this
        handleTextView(dialogBinding.dialogMessage, textRes, text, textColor, click)
        return this
    }

    fun setTitle(
        text: CharSequence? = null,
        @StringRes textRes: Int? = null,
        @ColorInt textColor: Int? = null,
        click: ((NGNormalDialog) -> Unit)? = null,
    ): NGNormalDialog {
        if (textRes == null && text == null && textColor == null) return this
        handleTextView(dialogBinding.dialogTitle, textRes, text, textColor, click)
        return this
    }

    fun positiveButton(
        @StringRes textRes: Int? = null,
        text: CharSequence? = null,
        @ColorInt textColor: Int? = null,
        click: ((NGNormalDialog) -> Unit)? = null,
    ): NGNormalDialog {
        if (textRes == null && text == null && textColor == null) return this
        handleTextView(dialogBinding.dialogPositive, textRes, text, textColor, click)
        return this
    }

    fun negativeButton(
        @StringRes textRes: Int? = null,
        text: CharSequence? = null,
        @ColorInt textColor: Int? = null,
        click: ((NGNormalDialog) -> Unit)? = null,
    ): NGNormalDialog {
        if (textRes == null && text == null && textColor == null) return this
        handleTextView(dialogBinding.dialogNegative, textRes, text, textColor, click)
        return this
    }

    private fun handleTextView(
        textView: TextView,
        @StringRes textRes: Int? = null,
        text: CharSequence? = null,
        @ColorInt textColor: Int? = null,
        click: ((NGNormalDialog) -> Unit)? = null,
    ) {
        textView.visibility = View.VISIBLE
        // Non-empty text wins, then the resource, else an empty string. For example, text = ""
        // with textRes set shows the resource text, and a colour alone shows the view blank.
        textView.text = if (text.isNullOrEmpty()) if (textRes != null) context.getText(textRes) else "" else text
        textColor?.apply {
            textView.setTextColor(this)
        }
        // A callback replaces the dismiss listener set in init, so a button callback has to
        // dismiss the passed dialog itself if the dialog should close.
        click?.apply {
            textView.setOnClickListener {
                this(this@NGNormalDialog)
            }
        }
    }

    /**
     * Wraps setCancelable so it can be chained with the setters.
     */
    fun cancelable(flag: Boolean): NGNormalDialog {
        setCancelable(flag)
        return this
    }
}
