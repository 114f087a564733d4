/*
 * Frames an EditText and an XButton whose ids come from layout attributes. `init` reads the ids,
 * and `onAttachedToWindow` finds those children, swaps the background on focus and binds the
 * button to the text field.
 */
package com.sellelor.common.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.baselib.R

class InputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Stays -1 when the attribute is absent, and `findViewById(-1)` returns null.
     */
    private var editTextId = -1
    private var xBtnId = -1

    init {
        setBackgroundResource(R.drawable.bl_ic_ice_blue_3dp_corner)
        val array = context.obtainStyledAttributes(attrs, R.styleable.BL_InputLayout, defStyle, 0)
        editTextId = array.getResourceId(R.styleable.BL_InputLayout_bl_edit_text, -1)
        xBtnId = array.getResourceId(R.styleable.BL_InputLayout_bl_x_button, -1)
        array.recycle()
    }

    /**
     * The lookup waits until attachment, when the inflated children exist. It runs again on every
     * attach and replaces the listeners.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // `as?` yields null when the id is missing or is not an EditText, and focus handling is
        // then skipped.
        val editText = findViewById<View>(editTextId) as? EditText
        editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setBackgroundResource(R.drawable.bl_bg_very_light_blue_1dp_border_3dp_corner)
            } else {
                setBackgroundResource(R.drawable.bl_ic_ice_blue_3dp_corner)
            }
        }
        val xButton = findViewById<View>(xBtnId) as? XButton
        // `editText` may be null here.
        xButton?.bindEditText(editText)
    }

}
