/*
 * Keeps the background resource id, taken from android:background in the layout or from a later
 * setBackgroundResource call, so that applySkin can load the drawable again from the current skin.
 */
package com.sellelor.skin.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatSupportable

/**
 * A RecyclerView whose background follows the loaded skin.
 */
class SkinCompactRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), SkinCompatSupportable {
    /**
     * Zero means no resource background, and applySkin then leaves the background alone.
     */
    private var backgroundResId = 0

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background), defStyleAttr, 0)
        // A raw color or a missing attribute gives the default 0 here.
        backgroundResId = a.getResourceId(0, 0)
        a.recycle()
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)
        backgroundResId = resId
    }

    override fun applySkin() {
        if (backgroundResId != 0) {
            background = SkinCompatResources.getDrawable(context, backgroundResId)
        }
    }
}
