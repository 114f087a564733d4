/*
 * Bottom-anchored dialog that shows a list of strings with a title and one negative button. The
 * window is set up and the bound layout installed once in init. After that, the chainable setters
 * return the same dialog, so calls can be strung together before show. Item taps and the negative
 * button are forwarded to caller callbacks that receive the dialog, so closing it after a choice
 * is left to those callbacks.
 */
package com.talvoria.nova.ui.components

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.afollestad.materialdialogs.utils.MDUtil
import com.talvoria.nova.R
import com.talvoria.nova.databinding.ComponentNgDialogListBinding
import com.talvoria.nova.ui.componentadapter.DialogListAdapter

class NGListDialog(context: Context) : Dialog(context, R.style.Dialog_FullScreen) {

    /**
     * Declared lazy but first used in init by setContentView, so every later setter works on the
     * same views.
     */
    private val dialogBinding: ComponentNgDialogListBinding by lazy {
        ComponentNgDialogListBinding.inflate(LayoutInflater.from(context))
    }

    private val adapter = DialogListAdapter()

    init {
        // The window gets a transparent background and full width with wrapped height. It sits at
        // the bottom under a 0.3 dim and animates with the AnimBottom style.
        window?.run {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
            setDimAmount(0.3f)
            attributes = wlp
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.AnimBottom)
        }
        setContentView(dialogBinding.root)
        // By default the button closes the dialog. setNegativeButton replaces this listener, after
        // which the button only closes the dialog if its callback does.
        dialogBinding.dialogNegative.setOnClickListener {
            dismiss()
        }
        // This uses the whole device display, not this window: a 2400 px tall screen caps the list
        // at 2400 * 4 / 10 = 960 px, and longer lists scroll inside it.
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        val screenHeight = displayMetrics.heightPixels
        dialogBinding.dialogRecyclerView.maxHeight = screenHeight * 4 / 10
        dialogBinding.dialogRecyclerView.adapter = adapter
    }

    fun setTitle(text: String?, textRes: Int? = null): NGListDialog {
        // Non-empty text wins over textRes. Empty text with no textRes shows the default list
        // title string, and with both null the title is left unchanged.
        return if (textRes != null || text != null) {
            dialogBinding.dialogTitle.text =
                text.takeIf { !it.isNullOrEmpty() } ?: if (textRes != null) {
                    context.getText(textRes)
                } else {
                    context.getText(R.string.dialog_list_title)
                }
            this
        } else {
            this
        }
    }

    fun setNegativeButton(
        textRes: Int? = null,
        text: CharSequence? = null,
        textColor: Int? = null,
        click: ((NGListDialog) -> Unit)? = null
    ): NGListDialog {
        // Same precedence as the title, except that empty text with no textRes blanks the label;
        // textColor is applied only when given.
        dialogBinding.dialogNegative.text =
            text.takeIf { !it.isNullOrEmpty() } ?: if (textRes != null) {
                context.getText(textRes)
            } else {
                ""
            }
        if (textColor != null) {
            dialogBinding.dialogNegative.setTextColor(textColor)
        }
        dialogBinding.dialogNegative.setOnClickListener {
            click?.invoke(this)
        }
        return this
    }

    fun setChoiceItems(
        items: List<String>,
        itemClick: ((NGListDialog, View, String, Int) -> Unit)? = null
    ): NGListDialog {
        adapter.submitList(items)
        // This replaces any earlier item listener, and the dialog is passed back so the callback
        // can dismiss it.
        adapter.onItemClickListener = { view, item, position ->
            itemClick?.invoke(this, view, item, position)
        }
        return this
    }

    fun setChoiceItems(
        items: Int,
        itemClick: ((NGListDialog, View, String, Int) -> Unit)? = null
    ): NGListDialog {
        // Reads a string-array resource through the MDUtil extension and then behaves like the
        // list overload.
        val list = with(MDUtil) { context.getStringArray(items) }.toList()
        adapter.submitList(list)
        adapter.onItemClickListener = { view, item, position ->
            itemClick?.invoke(this, view, item, position)
        }
        return this
    }

    fun cancelable(flag: Boolean): NGListDialog {
        setCancelable(flag)
        return this
    }

    override fun show() {
        super.show()
        val layoutParams = window?.attributes
    }
}
