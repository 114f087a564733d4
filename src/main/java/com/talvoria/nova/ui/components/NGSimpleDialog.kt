/*
 * Builds a modal dialog with a scrollable message and positive and negative buttons, set up
 * through chained calls that return the same dialog; it has no title setter. Init installs the
 * layout and makes both buttons dismiss. Each setter shows and fills its view through
 * handleTextView, and the negative setter also reveals dialogLineV along with its button.
 */
package com.talvoria.nova.ui.components

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.talvoria.nova.databinding.ComponentNgDialogSimpleBinding

class NGSimpleDialog(context: Context) : Dialog(context) {
    /**
     * Inflated lazily; the first read is setContentView in init.
     */
    private val dialogBinding: ComponentNgDialogSimpleBinding by lazy {
        ComponentNgDialogSimpleBinding.inflate(LayoutInflater.from(context))
    }

    init {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Dims the content behind the dialog by 0.3 on the 0 (no dim) to 1 (full black) scale.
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
        click: ((NGSimpleDialog) -> Unit)? = null,
    ): NGSimpleDialog {
        if (textRes == null && text == null && textColor == null) return this
        // The scrolling movement method lets a message that overflows the view's area be scrolled
        // by touch inside the TextView.
        dialogBinding.dialogMessage.movementMethod = ScrollingMovementMethod.getInstance()
        handleTextView(dialogBinding.dialogMessage, textRes, text, textColor, click)
        return this
    }

    fun positiveButton(
        @StringRes textRes: Int? = null,
        text: CharSequence? = null,
        @ColorInt textColor: Int? = null,
        click: ((NGSimpleDialog) -> Unit)? = null,
    ): NGSimpleDialog {
        // A click passed with no text, resource or colour returns early and is not attached.
        if (textRes == null && text == null && textColor == null) return this
        handleTextView(dialogBinding.dialogPositive, textRes, text, textColor, click)
        return this
    }

    fun negativeButton(
        @StringRes textRes: Int? = null,
        text: CharSequence? = null,
        @ColorInt textColor: Int? = null,
        click: ((NGSimpleDialog) -> Unit)? = null,
    ): NGSimpleDialog {
        if (textRes == null && text == null && textColor == null) return this
        // dialogLineV is made visible only through this call, so it appears just when a negative
        // button is configured.
        dialogBinding.dialogLineV.visibility = View.VISIBLE
        handleTextView(dialogBinding.dialogNegative, textRes, text, textColor, click)
        return this
    }

    private fun handleTextView(
        textView: TextView,
        @StringRes textRes: Int? = null,
        text: CharSequence? = null,
        @ColorInt textColor: Int? = null,
        click: ((NGSimpleDialog) -> Unit)? = null,
    ) {
        textView.visibility = View.VISIBLE
        // Non-empty text is used first, then textRes, then an empty string, so the view is always
        // shown with some text value.
        textView.text = if (text.isNullOrEmpty()) if (textRes != null) context.getText(textRes) else "" else text
        textColor?.apply {
            textView.setTextColor(this)
        }
        // Attaching a callback overrides the dismiss listener set in init; the callback receives
        // the dialog and must dismiss it to close it.
        click?.apply {
            textView.setOnClickListener {
                this(this@NGSimpleDialog)
            }
        }
    }

    fun cancelable(flag: Boolean): NGSimpleDialog {
        setCancelable(flag)
        return this
    }
}
