/*
 * Shows a confirm popup with a text field, filling it from hint, inputContent and inputFilters
 * when the content is initialised, and reports the trimmed text on confirm. Callers set
 * inputContent, hint, filters and listeners before initPopupContent runs, because later changes
 * are not copied to the field. Cancel calls the cancel listener and always dismisses. Confirm
 * hides the keyboard, passes on the text, and dismisses only when popupInfo.autoDismiss is set.
 */
package com.sellelor.common.popup.impl

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sellelor.common.R
import com.sellelor.common.popup.interfaces.OnCancelListener
import com.sellelor.common.popup.interfaces.OnInputConfirmListener
import com.sellelor.common.popup.util.KeyboardUtils

/**
 * Description: 带输入框的对话框
 */
class InputConfirmPopupView(context: Context, bindLayoutId: Int) : ConfirmPopupView(context, bindLayoutId), View.OnClickListener {

    var inputContent: CharSequence? = null
    var inputFilters: MutableList<InputFilter> = ArrayList() // 输入过滤器
    override var cancelListener: OnCancelListener? = null
    private var inputConfirmListener: OnInputConfirmListener? = null

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<EditText>(R.id.et_input).visibility = View.VISIBLE
        if (hint.isNullOrEmpty().not()) {
            findViewById<EditText>(R.id.et_input).hint = hint
        }
        // Null or empty content leaves the field as it is; otherwise the cursor moves to the end,
        // so after "abc" it sits at index 3.
        inputContent?.let {
            if (it.isEmpty().not()) {
                findViewById<EditText>(R.id.et_input).setText(it)
                findViewById<EditText>(R.id.et_input).setSelection(it.length)
            }
        }
        // Keeps the filters already on the field and appends the added ones, skipping any already
        // present, so running this again adds no duplicates.
        val listFilters: MutableList<InputFilter> = findViewById<EditText>(R.id.et_input).filters.toMutableList()
        for (filter in inputFilters) {
            if (!listFilters.contains(filter)) {
                listFilters.add(filter)
            }
        }
        findViewById<EditText>(R.id.et_input).filters = listFilters.toTypedArray()
    }

    fun setListener(inputConfirmListener: OnInputConfirmListener?, cancelListener: OnCancelListener?) {
        this.cancelListener = cancelListener
        this.inputConfirmListener = inputConfirmListener
    }

    fun addInputFilter(inputFilter: InputFilter) {
        if (inputFilters.contains(inputFilter).not()) {
            inputFilters.add(inputFilter)
        }
    }

    override fun onClick(v: View) {
        if (v == findViewById<TextView>(R.id.tv_cancel)) {
            cancelListener?.onCancel()
            dismiss()
        } else if (v == findViewById<TextView>(R.id.tv_confirm)) {
            KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.et_input))
            // Strips leading and trailing characters at or below a space, so "  ab " arrives as
            // "ab".
            inputConfirmListener?.onConfirm(findViewById<EditText>(R.id.et_input).text.toString().trim { it <= ' ' })
            if (popupInfo.autoDismiss) {
                dismiss()
            }
        }
    }
}
