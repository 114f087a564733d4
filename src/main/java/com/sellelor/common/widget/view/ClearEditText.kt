/*
 * An edit text that shows a clear icon as its end compound drawable while it is focused and holds
 * text. Releasing a touch over the icon empties the field. updateClearButton alone decides whether
 * the icon shows. It runs at creation, on every text change and on every focus change, and keeps
 * the other three compound drawables as they are.
 */
package com.sellelor.common.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.sellelor.common.R

/**
 * Edit text with a clear button at its end, shown while it has focus and text; tapping the button
 * empties the field.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.bl_ic_input_x)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }

    init {
        updateClearButton()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateClearButton()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearButton()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val drawable = compoundDrawablesRelative[2]
        // In a right-to-left layout the end side is on the left, so the hit zone runs from the
        // left edge over the end padding plus the icon width. Otherwise the same width is measured
        // in from the right edge.
        if (drawable != null && event.action == MotionEvent.ACTION_UP &&
            (if (layoutDirection == View.LAYOUT_DIRECTION_RTL) event.x <= paddingEnd + drawable.bounds.width()
            else event.x >= width - paddingEnd - drawable.bounds.width())
        ) {
            // Emptying the text fires onTextChanged, which hides the icon again. Returning true
            // keeps the editor from also handling this up event.
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }

    private fun updateClearButton() {
        val show = isFocused && !text.isNullOrEmpty()
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearDrawable else null, drawables[3])
    }
}
