/*
 * A single-character field meant to sit in a row of linked fields, each naming its neighbours by
 * view id through the preView and nextView attributes. After each edit it trims the content to the
 * last character typed and moves focus to the next field. A delete on an empty field moves focus
 * back. Neighbours are looked up from the root view on every event, so they only need to share the
 * same view tree.
 */
package com.talvoria.nova.ui.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.R
import com.talvoria.nova.base.TAG

/**
 * Single-digit number field that moves focus to the next field after input
 * and back to the previous field on delete when empty.
 */
class NumberEditText : AppCompatEditText {
    constructor(context: Context?) : super(context!!) {
        initView(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initView(attrs)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return super.dispatchKeyEvent(event)
    }

    private fun initView(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberEditText)
        // -1 is View.NO_ID when the attribute is missing; findViewById returns null for it, so the
        // first or last field simply has no neighbour to move to.
        val preEditTextId = typedArray.getResourceId(R.styleable.NumberEditText_preView, -1)
        val nextEditTextId = typedArray.getResourceId(R.styleable.NumberEditText_nextView, -1)
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.number_edit_unfocus)
        setTextColor(ContextCompat.getColor(context, R.color.color_DB000000))
        isCursorVisible = false
        paint.isFakeBoldText = true
        textSize = 20f
        hint = "0"

        onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // The cursor goes to the end so the next typed character is appended after the
                // current digit.
                setSelection(text?.length ?: 0)
                view.setBackgroundResource(R.drawable.number_edit_focus)
            } else {
                view.setBackgroundResource(R.drawable.number_edit_unfocus)
            }
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString() ?: ""
                NGLog.debug(this@NumberEditText.TAG, "str=$str selection=$selectionStart")
                val nextEditText = rootView?.findViewById<NumberEditText>(nextEditTextId)
                // Worked case: the field holds "3" and the user types "7" at the end, giving "37"
                // with selectionStart 2, so subSequence(1, 2) keeps "7". That setText re-enters
                // afterTextChanged with one character, which also requests focus on the next
                // field. Empty text with selectionStart 0 changes nothing.
                if (str.length == 1) {
                    nextEditText?.requestFocus()
                } else if (selectionStart > 0) {
                    // keep only the character just typed
                    setText(str.subSequence(selectionStart - 1, selectionStart))
                    nextEditText?.requestFocus()
                }
            }
        })

        setOnKeyListener { _, keyCode, event ->
            val str = text.toString()
            NGLog.debug(TAG, "text=$str keyCode=$keyCode")
            // Only the key-down half of delete acts. The first delete clears a filled field, and a
            // second delete on the now empty field moves focus to the previous one.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (str.isEmpty()) {
                    val preEditText = rootView?.findViewById<NumberEditText>(preEditTextId)
                    preEditText?.requestFocus()
                } else {
                    setText("")
                }
            }
            // Returning false leaves the event unconsumed, so the widget's normal key handling
            // still runs.
            false
        }
        // Released only after both neighbour ids have been read.
        typedArray.recycle()
    }
}
