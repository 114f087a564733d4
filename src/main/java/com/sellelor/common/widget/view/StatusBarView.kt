package com.sellelor.common.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sellelor.common.utils.helper.DisplayHelper

/**
 * A spacer exactly as tall as the status bar, for layouts drawn under it.
 */
class StatusBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            DisplayHelper.getStatusBarHeight(context)
        )
    }
}
