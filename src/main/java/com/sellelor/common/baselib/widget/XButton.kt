/*
 * Image button that is shown only while a bound EditText has text, and empties that text when
 * clicked. bindEditText adds a text watcher and a click handler, then sets the initial visibility.
 * The optional callback runs after the text is cleared.
 */
package com.sellelor.common.baselib.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import com.sellelor.common.baselib.R

/**
 * 输入框上的“X”按钮
 */
class XButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    private var onXBtnClick: (() -> Unit)? = null

    init {
        setImageResource(R.drawable.bl_ic_input_x)
    }

    /**
     * 绑定 EditText：根据其文字控制 XButton 的显示隐藏，点击时清空文字
     */
    fun bindEditText(editText: EditText?) {
        // A null EditText leaves the button's click handler and visibility unchanged.
        editText?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Visibility is recomputed from the full new text on every change.
                    setVisibilityByText(s?.toString())
                }
            })
            setOnClickListener {
                // Clearing fires the watcher, which hides the button before onXBtnClick runs.
                editText.setText("")
                onXBtnClick?.invoke()
            }
            // The watcher reacts only to later changes, so a prefilled field shows the button here
            // straight away.
            setVisibilityByText(editText.text.toString())
        }
    }

    /**
     * Read at click time, so it can be set before or after bindEditText.
     */
    fun setOnXBtnClickListener(onXBtnClick: () -> Unit) {
        this.onXBtnClick = onXBtnClick
    }

    /**
     * 根据EditText文字更新X按钮显示隐藏
     */
    private fun setVisibilityByText(text: String?) {
        // Both null and "" hide the button with GONE, which also removes its space from the
        // layout.
        visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
