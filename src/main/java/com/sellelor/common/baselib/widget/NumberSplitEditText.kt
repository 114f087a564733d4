/*
 * EditText that inserts a separator after every group of characters as the user types. Each
 * constructor funnels into init, which reads the group size from the BL_NumberSplitEditText
 * attributes and defaults it to 3. init then attaches one NumberSplitTextWatcher that uses
 * SplitHolder.MIDDLE_LINE's value as the separator.
 */
package com.sellelor.common.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import com.sellelor.common.baselib.R
import com.sellelor.common.baselib.util.SplitHolder

/**
 * 数字加分隔符的EditText
 */
class NumberSplitEditText : EditText {

    companion object {
        private const val DEFAULT_SPLIT_NUM = 3
    }

    constructor(context: Context) : super(context) {
        // With no attributes, the styled lookup falls back to the default group size of 3.
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BL_NumberSplitEditText, defStyleAttr, 0)
        val splitNum = array.getInt(R.styleable.BL_NumberSplitEditText_split_number, DEFAULT_SPLIT_NUM)
        // Recycled once read, since TypedArray instances are shared.
        array.recycle()

        initTextWatcher(splitNum)
    }

    private fun initTextWatcher(splitNum: Int) {
        val splitTextWatcher = NumberSplitTextWatcher(this, splitNum, SplitHolder.MIDDLE_LINE.value)
        addTextChangedListener(splitTextWatcher)
    }
}
