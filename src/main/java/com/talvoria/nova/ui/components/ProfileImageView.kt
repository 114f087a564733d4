/*
 * Shows an avatar as two stacked full-size children: an image loaded from a URL or a resource, and
 * over it a bold, white, centred text holding the first character of a user name. Setting a
 * non-empty URL starts a Glide load into the image and hides the text. Setting a name updates the
 * text and may rescale it from the view's fixed height. The explicit setter functions only forward
 * to the properties, so Java and Kotlin callers both reach the same logic.
 */
package com.talvoria.nova.ui.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.R

/**
 * 用来显示图片的控件
 */
class ProfileImageView : ConstraintLayout {
    private val imageView: ImageView = ImageView(context)
    private val usernameText: TextView = TextView(context)
    private val proportion = 2.2857144f

    /** 显示图片的url地址，如果配置了地址则显示图片，否则显示 userName */
    var profileImageUrl: String = ""
        /**
         * The JVM name keeps this generated setter from clashing with the explicit
         * setProfileImageUrl function, which has the same signature. An empty value only stores
         * the field; the current image and the text visibility stay as they are.
         */
        @JvmName("assignProfileImageUrl") set(value) {
            field = value
            if (value.isNotEmpty()) {
                NGLog.debug("ProfileImageView", "url=$value")
                Glide.with(this)
                    .load(value)
                    .placeholder(R.mipmap.ic_head_image_default_bg)
                    .into(imageView)
                // Nothing in this class makes the text visible again after this.
                usernameText.visibility = View.GONE
            }
        }
    /** 显示的用户名，只保留首个字符，字号按控件高度计算 */
    var username: String = ""
        /**
         * Renamed for the same reason as the URL setter, because setUsername also exists as a
         * function.
         */
        @JvmName("assignUsername") set(value) {
            field =
                if (value.isNotEmpty()) {
                    // Keeps only the first character, so "Alice" is shown as "A".
                    value.first().toString()
                } else {
                    ""
                }
            // The size comes from a fixed pixel height in layoutParams. It is worked out once, when
            // this is set, and does not follow later resizes. Without layoutParams or a fixed
            // height (match_parent, wrap_content) the text keeps its size.
            val fixedHeight = layoutParams?.height ?: 0
            if (fixedHeight > 0) {
                // Dividing pixels by scaledDensity gives sp. For example, a 160 px height at
                // scaledDensity 2 is 80 sp, and dividing by proportion gives about 35 sp.
                var sp = fixedHeight / context.resources.displayMetrics.scaledDensity
                sp /= proportion
                usernameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
            }
            usernameText.text = field
        }

    /**
     * Every constructor builds the same children. The text is added after the image, so it is
     * drawn on top of it.
     */
    constructor(context: Context) : super(context) {
        // -1 is MATCH_PARENT, so each child fills the whole view.
        imageView.layoutParams = LayoutParams(-1, -1)
        imageView.setImageResource(R.mipmap.ic_head_image_default_bg)
        usernameText.layoutParams = LayoutParams(-1, -1)
        usernameText.setTextColor(context.getColor(R.color.white))
        usernameText.setTypeface(usernameText.typeface, Typeface.BOLD)
        usernameText.gravity = Gravity.CENTER
        addView(imageView)
        addView(usernameText)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        imageView.layoutParams = LayoutParams(-1, -1)
        imageView.setImageResource(R.mipmap.ic_head_image_default_bg)
        usernameText.layoutParams = LayoutParams(-1, -1)
        usernameText.setTextColor(context.getColor(R.color.white))
        usernameText.setTypeface(usernameText.typeface, Typeface.BOLD)
        usernameText.gravity = Gravity.CENTER
        addView(imageView)
        addView(usernameText)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        imageView.layoutParams = LayoutParams(-1, -1)
        imageView.setImageResource(R.mipmap.ic_head_image_default_bg)
        usernameText.layoutParams = LayoutParams(-1, -1)
        usernameText.setTextColor(context.getColor(R.color.white))
        usernameText.setTypeface(usernameText.typeface, Typeface.BOLD)
        usernameText.gravity = Gravity.CENTER
        addView(imageView)
        addView(usernameText)
    }

    fun setUsername(name: String) {
        username = name
    }

    fun setProfileImageUrl(url: String) {
        profileImageUrl = url
    }

    /**
     * Changes only the image; the text visibility and any earlier URL value stay as they are.
     */
    fun setImageResource(@DrawableRes resourceId: Int) {
        imageView.setImageResource(resourceId)
    }
}
