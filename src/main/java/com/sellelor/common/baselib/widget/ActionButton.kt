/*
 * Centered text button whose background, text color and disabled alpha depend on one of three
 * styles. The style is read from the bl_background_style attribute at construction or set later
 * through setBackgroundStyle. updateBackgroundStyle applies the matching drawable and color, and
 * setEnabled picks the alpha by the same style.
 */
package com.sellelor.common.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sellelor.common.baselib.R

/**
 * 处理 Alpha 的情况
 */
open class ActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr){

    enum class BackgroundStyle(val value: Int) { SOLID(0) ,HOLLOW(1),ORANGE(2) }
    /**
     * Stored as the enum's int value so it can be compared with the attribute. An unknown int
     * matches no branch and leaves the TextView defaults in place.
     */
    private var backgroundStyle = BackgroundStyle.SOLID.value

    init {
        val type = context.obtainStyledAttributes(attrs,R.styleable.BL_ActionButton,defStyleAttr,0)
        backgroundStyle = type.getInt(R.styleable.BL_ActionButton_bl_background_style,BackgroundStyle.SOLID.value)
        type.recycle()
        gravity = Gravity.CENTER
        updateBackgroundStyle()
        // Reassigning isEnabled runs the overridden setEnabled once the style is known, so a solid
        // button declared disabled starts at 0.3 alpha.
        isEnabled = isEnabled
    }

    private fun updateBackgroundStyle() {
        if (backgroundStyle == BackgroundStyle.SOLID.value) {
            setBackgroundResource(R.drawable.bl_widget_action_button_bg)
            setTextColor(ContextCompat.getColor(context,R.color.bl_white))
        } else if (backgroundStyle == BackgroundStyle.HOLLOW.value) {
            setBackgroundResource(R.drawable.bl_widget_hollow_action_button_bg)
            setTextColor(ContextCompat.getColorStateList(context, R.color.bl_bg_widget_hollow_action_button_text))
        } else if(backgroundStyle == BackgroundStyle.ORANGE.value) {
            setBackgroundResource(R.drawable.bl_widget_orange_action_button_bg)
            setTextColor(ContextCompat.getColorStateList(context, R.color.bl_orange_one))
       }
    }

    /**
     * Only the background and text color change here. Alpha stays as set by the last setEnabled
     * call.
     */
    fun setBackgroundStyle(style: BackgroundStyle): Unit {
        backgroundStyle = style.value
        updateBackgroundStyle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (backgroundStyle == BackgroundStyle.SOLID.value) {
            setAlpha(if (enabled) 1f else 0.3f)
        } else if (backgroundStyle == BackgroundStyle.HOLLOW.value) {
            setAlpha(1.0f)
        } else if (backgroundStyle == BackgroundStyle.ORANGE.value) {
            setAlpha(1.0f)
        }
    }
}
