/*
 * Text view that loads its typeface from a TTF file in the fonts asset folder, chosen by an XML
 * attribute.
 */
package com.talvoria.nova.ui.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.talvoria.nova.R

class NGHuiPuTextView : AppCompatTextView {
    /**
     * Built from code alone, it keeps the default typeface, because only the constructors that
     * take attributes call initAttr.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        //初始化字体样式
        initAttr(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        //初始化字体样式
        initAttr(attrs)
    }

    private fun initAttr(attrs: AttributeSet?) {
        val typedSet =
            getContext().obtainStyledAttributes(attrs, R.styleable.NGHuiPuTextView)
        val fontPath = typedSet.getString(R.styleable.NGHuiPuTextView_fontPath)
        // A fontPath of Title becomes fonts/Title.ttf, and a missing or empty attribute falls back
        // to the bundled heavy font.
        if (fontPath.isNullOrEmpty()) {
            setTypeface(createTypeface(getContext(), "fonts/Alibaba-PuHuiTi-Heavy.ttf"))
        } else {
            setTypeface(createTypeface(getContext(), "fonts/" + fontPath + ".ttf"))
        }
        typedSet.recycle()
    }

    private fun createTypeface(context: Context, fontPath: String): Typeface? {
        return Typeface.createFromAsset(context.assets, fontPath)
    }
}
