package com.sellelor.common.widget.view.sharpview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view drawn as a bubble with an arrow on one side (see SharpViewRenderProxy).
 */
open class SharpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    enum class ArrowDirection {
        LEFT, TOP, RIGHT, BOTTOM
    }

    val renderProxy = SharpViewRenderProxy(this, attrs)
}
