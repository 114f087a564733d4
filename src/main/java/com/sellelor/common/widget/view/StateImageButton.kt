package com.sellelor.common.widget.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * Tool button that shows its state: a light highlight behind the icon while selected (no
 * background otherwise), dimmed while pressed or disabled.
 */
class StateImageButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {
    private val selectedBackground = GradientDrawable().apply {
        setColor(SELECTED_COLOR)
        cornerRadius = 6 * context.resources.displayMetrics.density
    }

    init {
        updateState()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateState()
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        updateState()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateState()
    }

    private fun updateState() {
        // may run from the super constructor, before the field is set
        @Suppress("SENSELESS_COMPARISON")
        if (selectedBackground == null) return
        background = if (isSelected) selectedBackground else null
        alpha = if (!isEnabled || isPressed) 0.5f else 1f
    }

    companion object {
        private val SELECTED_COLOR = Color.parseColor("#1A3A7BF7")
    }
}
