// Stand-in for skin-support (ximsfei Android-skin-support), not served by any registry: only the members this project calls.
package skin.support.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import skin.support.content.res.SkinCompatResources

/**
 * A button whose background and text colour follow the loaded skin.
 */
open class SkinCompatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr), SkinCompatSupportable {
    private var textColorResId = 0
    private var backgroundResId = 0

    init {
        // attribute ids sorted ascending, as obtainStyledAttributes needs
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor, android.R.attr.background), defStyleAttr, 0)
        textColorResId = a.getResourceId(0, 0)
        backgroundResId = a.getResourceId(1, 0)
        a.recycle()
        applySkin()
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)
        backgroundResId = resId
    }

    override fun applySkin() {
        if (textColorResId != 0) {
            SkinCompatResources.getColorStateList(context, textColorResId)?.let { setTextColor(it) }
        }
        if (backgroundResId != 0) {
            background = SkinCompatResources.getDrawable(context, backgroundResId)
        }
    }
}
