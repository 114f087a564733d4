/*
 * Extends MaterialToolbar with a default back arrow and with right-side views created on demand.
 * The first call of setRightTextOnClickListener or setRightIconOnClickListener adds its view;
 * later calls only replace the listener. The right text and icon are read once from app-namespace
 * attributes when the toolbar is constructed.
 */
package com.talvoria.nova.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.MaterialToolbar

/**
 * The app's title bar: a toolbar with a back icon on the left and an optional action on the right
 * (a text, attribute app:rightText, or an icon, attribute app:rightIcon).
 */
class NGToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.toolbarStyle,
) : MaterialToolbar(context, attrs, defStyleAttr) {

    private val rightText: CharSequence =
        attrs?.getAttributeResourceValue(APP_NS, "rightText", 0)?.takeIf { it != 0 }?.let { context.getText(it) }
            ?: attrs?.getAttributeValue(APP_NS, "rightText") ?: "确定"

    /**
     * 0 means no icon attribute; the icon setter then falls back to a framework gallery icon.
     */
    private val rightIcon: Int = attrs?.getAttributeResourceValue(APP_NS, "rightIcon", 0) ?: 0

    private var rightTextView: TextView? = null

    private var rightIconView: ImageView? = null

    init {
        // A navigation icon from XML or the style is kept; only a missing one is replaced by the
        // appcompat back arrow.
        if (navigationIcon == null) {
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        }
    }

    fun setLeftIconOnClickListener(listener: View.OnClickListener) {
        setNavigationOnClickListener(listener)
    }

    fun setRightTextOnClickListener(listener: View.OnClickListener) {
        val view = rightTextView ?: TextView(context).also {
            it.text = rightText
            // Padding is in raw pixels, not dp.
            it.setPadding(24, 0, 24, 0)
            addView(it, Toolbar.LayoutParams(Gravity.END or Gravity.CENTER_VERTICAL))
            rightTextView = it
        }
        view.setOnClickListener(listener)
    }

    fun setRightIconOnClickListener(listener: View.OnClickListener) {
        val view = rightIconView ?: ImageView(context).also {
            it.setImageResource(if (rightIcon != 0) rightIcon else android.R.drawable.ic_menu_gallery)
            it.setPadding(24, 0, 24, 0)
            addView(it, Toolbar.LayoutParams(Gravity.END or Gravity.CENTER_VERTICAL))
            rightIconView = it
        }
        view.setOnClickListener(listener)
    }

    companion object {
        private const val APP_NS = "http://schemas.android.com/apk/res-auto"
    }
}
