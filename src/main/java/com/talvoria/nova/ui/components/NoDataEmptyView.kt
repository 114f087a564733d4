/*
 * A centred grey TextView with fixed placeholder text. init sets full-width, 120dp-high
 * LinearLayout params, which params supplied by a parent when adding the view would replace.
 */
package com.talvoria.nova.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.talvoria.nova.utils.dp2px

/**
 * What a card shows while it has no data.
 */
class NoDataEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    init {
        text = "暂无数据"
        gravity = Gravity.CENTER
        setTextColor(0xFF999999.toInt())
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(context, 120f))
    }
}
