/*
 * Small loading dialog with a transparent, dimmed window and one message line. All constructors
 * route to the primary one, which sets the content view and the initial message. setMessage,
 * cancelable and onDismiss then adjust the dialog and return it for chaining.
 */
package com.talvoria.nova.ui.components

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater

import androidx.annotation.StringRes

import com.talvoria.nova.databinding.ComponentNgDialogLoadingBinding

class NGLoadingDialog(
    context: Context,
    message: String? = null,
    @StringRes messageRes: Int?
) : Dialog(context) {

    private val dialogBinding: ComponentNgDialogLoadingBinding by lazy {
        ComponentNgDialogLoadingBinding.inflate(LayoutInflater.from(context))
    }

    init {
        window?.run {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.3f)
        }
        setContentView(dialogBinding.root)
        if (message != null) {
            dialogBinding.dialogMessage.text = message
        }
        // This is checked after message, so when both are passed the resource text wins.
        if (messageRes != null) {
            dialogBinding.dialogMessage.text = context.getText(messageRes)
        }
    }

    constructor(context: Context, message: String? = null) : this(context, message, null)

    constructor(context: Context, @StringRes messageRes: Int) : this(context, null, messageRes)

    constructor(context: Context) : this(context, null, null)

    fun setMessage(text: String?, textRes: Int? = null): NGLoadingDialog {
        // Unlike the constructor, non-empty text wins over textRes here. Empty text with no
        // textRes clears the message, and both null leave it unchanged.
        return if (textRes != null || text != null) {
            dialogBinding.dialogMessage.text =
                text.takeIf { !it.isNullOrEmpty() } ?: if (textRes != null) {
                    context.getText(textRes)
                } else {
                    ""
                }
            this
        } else {
            this
        }
    }

    fun cancelable(flag: Boolean): NGLoadingDialog {
        setCancelable(flag)
        return this
    }

    fun onDismiss(callback: (NGLoadingDialog) -> Unit): NGLoadingDialog {
        // A Dialog holds a single dismiss listener, so each call replaces the previous callback.
        setOnDismissListener {
            callback(this)
        }
        return this
    }
}
