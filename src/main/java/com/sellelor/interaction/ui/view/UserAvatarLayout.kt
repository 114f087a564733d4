/*
 * Stacks an image view over a name circle. showAvatar always writes the name's last character,
 * then shows the image on top only when the avatar passes isLoadable. Strings starting with "http"
 * are loaded by Glide as URLs, and anything else as a local File, cropped to a circle.
 */
package com.sellelor.interaction.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sellelor.interaction.R
import java.io.File

/**
 * Round user avatar: the avatar image when one can be loaded, otherwise the last character of the
 * name on a coloured circle.
 */
class UserAvatarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val nameView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(context.resources.getColor(R.color.gnet_white, null))
        setBackgroundResource(R.drawable.sfeat_bg_avatar_circle)
        textSize = 14f
    }

    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        visibility = View.GONE
    }

    init {
        // The image is added last so it is drawn above the name circle and covers it while
        // visible.
        addView(nameView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showAvatar(name: String, avatar: String?) {
        // For example, "abc" gives "c", and an empty name gives empty text.
        nameView.text = if (name.isEmpty()) "" else name.substring(name.length - 1)
        if (isLoadable(avatar)) {
            imageView.visibility = View.VISIBLE
            Glide.with(this)
                .load(if (avatar!!.startsWith("http")) avatar else File(avatar))
                .apply(RequestOptions.circleCropTransform())
                .into(imageView)
        } else {
            // Hiding the image uncovers the name circle underneath.
            imageView.visibility = View.GONE
        }
    }

    private fun isLoadable(avatar: String?): Boolean {
        if (TextUtils.isEmpty(avatar)) return false
        // Only strings starting with "http" skip the file check; any other text is treated as a
        // local path and must exist.
        return avatar!!.startsWith("http") || File(avatar).exists()
    }
}
