package com.sellelor.common.widget.view.sharpview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * LinearLayout drawn as a bubble with an arrow on one side (see SharpViewRenderProxy).
 */
open class SharpLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val renderProxy = SharpViewRenderProxy(this, attrs)
}
