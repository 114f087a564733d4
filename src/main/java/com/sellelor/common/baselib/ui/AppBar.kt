package com.sellelor.common.baselib.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.baselib.R

/**
 * Title bar: back button, centred title and a text action on the right. app:bl_title and
 * app:bl_right_text set the texts from a layout; the right action shows only with a text.
 */
open class AppBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val backIv: ImageView
    val titleTv: TextView
    val rightTv: TextView
    private var action: (() -> Unit)? = null

    init {
        View.inflate(context, R.layout.bl_widget_app_bar, this)
        backIv = findViewById(R.id.bl_app_bar_back)
        titleTv = findViewById(R.id.bl_app_bar_title)
        rightTv = findViewById(R.id.bl_app_bar_right)
        val array = context.obtainStyledAttributes(attrs, R.styleable.BL_AppBar, defStyleAttr, 0)
        titleTv.text = array.getString(R.styleable.BL_AppBar_bl_title)
        setRightText(array.getString(R.styleable.BL_AppBar_bl_right_text))
        array.recycle()
        // the back button runs the action, or closes the activity when none is set
        backIv.setOnClickListener {
            action?.invoke() ?: (context as? Activity)?.finish()
        }
    }

    fun setTitle(title: CharSequence?) {
        titleTv.text = title
    }

    fun setRightText(text: CharSequence?) {
        rightTv.text = text
        rightTv.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * action runs when the back button is tapped.
     */
    fun setAppBarActionListener(action: (() -> Unit)?) {
        this.action = action
    }
}
