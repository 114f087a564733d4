/*
 * Kotlin shortcuts for views and text fields: visibility, a text-change lambda, a password reveal
 * toggle, enabling a view only while fields hold text, number splitting and throttled clicks.
 * Several wrap listener classes so callers pass only a lambda.
 */
package com.sellelor.common.baselib.extension

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText

import com.sellelor.common.baselib.ui.BaseTextWatcher
import com.sellelor.common.baselib.ui.ThrottledClickListener
import com.sellelor.common.baselib.widget.NumberSplitTextWatcher

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun EditText.addTextChangedListener(action: (charSequence: String) -> Unit) {
    this.addTextChangedListener(object : BaseTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // Null text arrives as an empty string, so the action always gets a non-null value.
            action(s?.toString() ?: "")
        }
    })
}

/**
 * 密码显示、隐藏
 */
fun CheckBox.delegatePwdVisible(editText: EditText) {
    this.setOnCheckedChangeListener { _, isChecked ->
        editText.apply {
            if (isChecked) {
                transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                transformationMethod = PasswordTransformationMethod.getInstance()
            }

            // Puts the caret after the last character each time the toggle switches the
            // transformation.
            setSelection(text.length)
        }
    }
}


fun View.enabledIfInputNotEmpty(vararg editTexts: EditText){
    editTexts.forEach {
        // Each field gets its own watcher, and every change rechecks all fields. With fields "a"
        // and "", the view stays disabled until the second gets text. The state is computed only
        // on a change, not when this is first called.
        it.addTextChangedListener {
            var enable = true

            editTexts.forEach {
                if(it.text?.toString()?.length == 0){
                    enable = false
                }
            }

            this.isEnabled = enable
        }
    }
}

fun EditText.enableSplitNumber(splitNum: Int = 3, splitHolder: Char = '-'){
    this.addTextChangedListener(NumberSplitTextWatcher(this, splitNum, splitHolder))
}

/**
 * 防重复点击的 click listener
 */
fun View.setOnThrottledClickListener(
    intervalInMillis: Long = 800,
    action: (v: View) -> Unit
) {
    this.setOnClickListener(
        ThrottledClickListener(intervalInMillis, action)
    )
}
