/*
 * Lays out a row in code: a title with a minimum width on the left, and a weighted column holding
 * the value and a sub-value that starts hidden. When inflated from XML, the title comes from the
 * appcompat title attribute; all other texts come through the setters. calculateLine needs the
 * value to have been laid out first, and it switches the row to vertical at most once, never back.
 */
package com.talvoria.nova.ui.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvoria.nova.utils.dp2px

/**
 * A read-only form row: a title (app:title) with a value and an optional second value line below
 * it. A long value moves under the title (calculateLine).
 */
class NGFormFieldTwoLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply {
        minWidth = dp2px(context, 72f)
        setTextColor(0xFF666666.toInt())
    }
    private val valueView = TextView(context).apply { setTextColor(0xFF333333.toInt()) }
    private val subValueView = TextView(context).apply {
        setTextColor(0xFF999999.toInt())
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        visibility = View.GONE
    }
    private val valueColumn = LinearLayout(context).apply {
        orientation = VERTICAL
        addView(valueView)
        addView(subValueView)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = dp2px(context, 14f)
        setPadding(padding, dp2px(context, 10f), padding, dp2px(context, 10f))
        addView(titleView)
        addView(valueColumn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        if (attrs != null) {
            // The one-entry attribute array makes index 0 the appcompat title. The TypedArray is
            // recycled right after reading.
            val a: TypedArray = context.obtainStyledAttributes(attrs, intArrayOf(androidx.appcompat.R.attr.title))
            titleView.text = a.getText(0) ?: ""
            a.recycle()
        }
    }

    fun setFieldTitle(title: CharSequence?) {
        titleView.text = title ?: ""
    }

    fun setFieldValue(value: CharSequence?) {
        valueView.text = value ?: ""
    }

    fun setFieldSubValue(value: CharSequence?) {
        subValueView.text = value ?: ""
        // Null and the empty string both hide the line, so clearing the sub-value also removes its
        // space.
        subValueView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Space between the value lines, in pixels. */
    fun setFieldLineSpace(space: Float) {
        (subValueView.layoutParams as? LayoutParams)?.topMargin = space.toInt()
        // The margin is written into the LinearLayout params that addView gave the view, and
        // requestLayout applies it. For example, 6.7f becomes 6 px.
        subValueView.requestLayout()
    }

    fun setValueOnClickListener(listener: (View) -> Unit) {
        valueView.setOnClickListener(listener)
    }

    /**
     * When the value does not fit on one line beside the title, it goes below the title.
     */
    fun calculateLine() {
        // lineCount is 0 before the value has been laid out, so a call before the first layout
        // does nothing. The orientation check makes repeated calls no-ops.
        if (valueView.lineCount > 1 && orientation == HORIZONTAL) {
            orientation = VERTICAL
            // Full-width params replace the width-0 weighted ones. In a vertical layout, width 0
            // would squeeze the column to nothing.
            valueColumn.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }
}
