package com.sellelor.common.baselib.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.sellelor.common.baselib.R

/**
 * AppBar on the blue brand colour, with white title, icons and action.
 */
class AppBarBlue @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppBar(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.bl_soft_blue_two))
        titleTv.setTextColor(Color.WHITE)
        rightTv.setTextColor(Color.WHITE)
        backIv.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
    }
}
