/*
 * Acts as a checkbox by swapping its background drawable and tracking the value in `checkState`.
 * Nothing here toggles on click; callers set and read the state.
 */
package com.sellelor.common.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.sellelor.common.baselib.R

class ListCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ImageView(context, attrs, defStyle) {

    private var checkState = false

    init {
        setBackgroundResource(R.drawable.bl_select_not_checked)
        checkState = false
    }

    /**
     * Uses a separate default-checked drawable, but `getChecked` reports it as true, just like
     * `setChecked(true)`.
     */
    fun setDefautChecked() {
        setBackgroundResource(R.drawable.bl_select_default_checked)
        checkState = true
    }

    fun setChecked(checked: Boolean) {
        if (checked) {
            setBackgroundResource(R.drawable.bl_select_checked)
            checkState = true
        } else {
            setBackgroundResource(R.drawable.bl_select_not_checked)
            checkState = false
        }
    }

    /**
     * Returns the stored flag; it does not look at the drawable.
     */
    fun getChecked(): Boolean {
        return checkState
    }
}
