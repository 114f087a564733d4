/*
 * Draws a user avatar in one of four modes (a loaded picture, the first letter of a name, a phone
 * icon or an MCU icon) by inflating a layout and showing one of its child views while hiding the
 * others. The constructor reads styled attributes, picks the round or rectangular picture view and
 * stores the background colours. onSizeChanged then derives a corner radius from the view size and
 * rebuilds the coloured backgrounds. updateAvatar first shows the name letter and switches to the
 * picture only when the image loader reports success, and every mode change goes through
 * onAvatarTypeChanged.
 */
package com.cydelix.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.sellelor.common.widget.view.CircleImageView
import com.sellelor.imageloader.ImageLoader
import com.sellelor.imageloader.LoaderListener
import com.cydelix.tangmeeting.R
import kotlin.math.min

open class UserAvatarLayout : FrameLayout {
    /**
     * Mode identifiers passed to onAvatarTypeChanged; any other value is stored there but changes
     * no visibility.
     */
    companion object{
        val AVATAR_IMAGE = 0x01
        val AVATAR_NAME = 0x02
        val AVATAR_PHONE = 0x03
        val AVATAR_MCU =0x04
    }

    /**
     * Fallback background colours, used as defaults for the styled attributes and then replaced by
     * whatever initContext reads.
     */
    private var nameBgColor = Color.parseColor("#4F8BFF")
    private var phoneBgColor = Color.parseColor("#4F8BFF")
    private var mcuBgColor = Color.parseColor("#4F8BFF")

    /**
     * Half the shorter side, set in onSizeChanged or onConfigChanged while isCircle is true; it
     * stays 0 until the first layout, so backgrounds built earlier have square corners.
     */
    private var radius: Float = 0f
    /**
     * Points to the round CircleImageView when isCircle is true and to the rectangular view
     * otherwise; the casts in onSizeChanged and onConfigChanged rely on this pairing.
     */
    private lateinit var avatarImageView: ImageView
    private lateinit var nameTextView: TextView
    private lateinit var phoneImageView: ImageView
    private lateinit var mcuImageView: ImageView
    private var avatarType = AVATAR_IMAGE
    /**
     * Read from the gnet_avatar_circle attribute with default true; a later change is applied to
     * the views only when onConfigChanged runs.
     */
    var isCircle = true
    /**
     * Subclasses may return another layout, but it must contain every view id looked up in
     * initContext and onConfigChanged.
     */
    open fun getLayout() = R.layout.gnet_layout_user_avatar

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout must be inflated before initContext, because initContext finds the child
        // views and setAvatar needs avatarImageView already assigned.
        inflate(context, getLayout(), this)
        initContext(context, attrs)
    }

    private fun initContext(context: Context, attrs: AttributeSet?) {

        // The local values below shadow the colour fields: each field's current value serves as
        // the attribute default, and the fields are overwritten only at the end.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GNetUserAvatarLayout)
        // 16sp converted to pixels for the current display density, used when
        // gnet_avatar_nameTextSize is not set.
        val defaultTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 16.toFloat(),
            context.resources.displayMetrics
        )

        val textSize = typedArray.getDimensionPixelSize(
            R.styleable.GNetUserAvatarLayout_gnet_avatar_nameTextSize,
            defaultTextSize.toInt()
        )

        val nameBgColor =
            typedArray.getColor(R.styleable.GNetUserAvatarLayout_gnet_avatar_nameBackgroundColor, nameBgColor)

        val drawable = typedArray.getDrawable(R.styleable.GNetUserAvatarLayout_gnet_avatar_src)

        val phoneBgColor =
            typedArray.getColor(R.styleable.GNetUserAvatarLayout_gnet_avatar_phoneBackgroundColor, phoneBgColor)

        val mcuBgColor =
            typedArray.getColor(R.styleable.GNetUserAvatarLayout_gnet_avatar_mcuBackgroundColor, mcuBgColor)

        isCircle = typedArray.getBoolean(R.styleable.GNetUserAvatarLayout_gnet_avatar_circle, true)
        // recycle must come after every read from typedArray.
        typedArray.recycle()


        nameTextView = findViewById(R.id.gnet_user_first_name)
        phoneImageView = findViewById(R.id.gnet_user_phone_avatar)
        mcuImageView = findViewById(R.id.gnet_user_mcu_avatar)
        val avatarImageView = findViewById<CircleImageView>(R.id.gnet_user_avatar)
        val avatarRectImageView = findViewById<ImageView>(R.id.gnet_user_rect_avatar)
        // In round mode the picture goes to the CircleImageView; otherwise the rectangular view is
        // shown and the round one is removed from layout with GONE.
        if (isCircle) {
            this.avatarImageView = avatarImageView
        } else {
            avatarRectImageView.visibility = View.VISIBLE
            this.avatarImageView = avatarRectImageView
            avatarImageView.visibility = View.GONE
        }

        // textSize is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid scaling it
        // a second time.
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())


        // Runs only after this.avatarImageView is assigned above; a null drawable leaves the
        // picture empty.
        setAvatar(drawable)

        // No backgrounds are built here; they are first created in onSizeChanged, once the size,
        // and so the radius, is known.
        this.nameBgColor = nameBgColor
        this.phoneBgColor = phoneBgColor
        this.mcuBgColor = mcuBgColor
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For an 80 by 60 view the radius is min(80, 60) / 2 = 30; the cast is valid only in round
        // mode.
        if (isCircle) {
            radius = min(w, h) * 1f / 2
            (avatarImageView as CircleImageView).setRadius(radius)
        }
        // Rebuilt on every size change so the corner radius follows the new size.
        nameTextView.background = getNameDrawable()
        phoneImageView.background = getPhoneDrawable()
        mcuImageView.background = getMcuDrawable()
    }

    /**
     * Re-applies isCircle after it has changed: picks and shows the matching picture view,
     * recomputes the radius from the current width and height, and rebuilds all three backgrounds.
     * If called before layout, width and height are 0, so the radius becomes 0.
     */
    fun onConfigChanged() {
        val avatarImageView = findViewById<CircleImageView>(R.id.gnet_user_avatar)
        val avatarRectImageView = findViewById<ImageView>(R.id.gnet_user_rect_avatar)
        if (isCircle) {
            this.avatarImageView = avatarImageView
            avatarRectImageView.visibility = View.GONE
            avatarImageView.visibility = View.VISIBLE
        } else {
            avatarRectImageView.visibility = View.VISIBLE
            this.avatarImageView = avatarRectImageView
            avatarImageView.visibility = View.GONE
        }
        if (isCircle) {
            radius = min(width, height) * 1f / 2
            (this.avatarImageView as CircleImageView).setRadius(radius)
        }
        nameTextView.background = getNameDrawable()
        phoneImageView.background = getPhoneDrawable()
        mcuImageView.background = getMcuDrawable()
    }

    /**
     * Builds a solid-colour rectangle whose corners are rounded by radius; 0 gives square corners.
     */
    private fun createShapeDrawable(radius: Float, color: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadius = radius
        return drawable
    }


    fun setAvatar(avatar: Drawable?) {
        avatarImageView.setImageDrawable(avatar)
    }

    /**
     * The name initial is shown first so something is visible while loading; with a null or empty
     * path nothing is loaded and name mode stays.
     */
    fun updateAvatar(imagePath: String?, username: String?) {
        setNameAvatar(username)
        if (!imagePath.isNullOrEmpty()) {
            // Both branches use the same listener; only round mode adds circleTransform, so the
            // bitmap itself is cropped to a circle.
            if (isCircle) {
                ImageLoader.with(context)
                    .load(imagePath)
                    .listener(object : LoaderListener {
                        // On a load failure the view falls back to the name initial again.
                        override fun onException() {
                            setNameAvatar(username)
                        }

                        override fun onResourceReady() {
                            onAvatarLoadSuccess()
                        }
                    }).dontAnimate()
                    .centerCrop()
                    .circleTransform()
                    .into(avatarImageView)

            } else {
                ImageLoader.with(context)
                    .load(imagePath)
                    .listener(object : LoaderListener {
                        override fun onException() {
                            setNameAvatar(username)
                        }

                        override fun onResourceReady() {
                            onAvatarLoadSuccess()
                        }
                    })
                    .dontAnimate()
                    .centerCrop()
                    .into(avatarImageView)
            }
        }
    }

    /**
     * The background is rebuilt only when the colour differs, but the view always switches to
     * phone mode.
     */
    fun setPhoneAvatarColor(@ColorInt color: Int) {
        // 设置手机头像背景色
        if (color != phoneBgColor) {
            phoneBgColor = color
            phoneImageView.background = getPhoneDrawable()
        }
        setPhoneAvatar()
    }

    fun setPhoneAvatar() {
        // 设置为手机头像，并显示
        onAvatarTypeChanged(AVATAR_PHONE)
    }

    fun setMcuAvatar() {
        // 设置为mcu头像，并显示
        onAvatarTypeChanged(AVATAR_MCU)
    }

    /**
     * Only updates the background; unlike setPhoneAvatarColor it does not change the shown mode.
     */
    fun setNameAvatarColor(@ColorInt color: Int) {
        // 设置头像名称背景色
        if (color != nameBgColor) {
            nameBgColor = color
            nameTextView.background = getNameDrawable()
        }
    }

    fun setNameAvatar(username: String?) {
        // 设置头像显示用户名称，并显示

        nameTextView.visibility = View.VISIBLE

        onAvatarTypeChanged(AVATAR_NAME)
        // Keeps only the first character, so "Alice" becomes "A"; a null or empty name shows no
        // letter over the name background.
        nameTextView.text = if (username.isNullOrEmpty()) "" else username.substring(0, 1)

    }

    /**
     * realRadius is 0 outside round mode, so the phone, MCU and name backgrounds are plain
     * rectangles there.
     */
    private fun getPhoneDrawable(): GradientDrawable {
        val realRadius = if (isCircle) radius else 0f
        return createShapeDrawable(realRadius, phoneBgColor)
    }

    private fun getMcuDrawable(): GradientDrawable {
        val realRadius = if (isCircle) radius else 0f
        return createShapeDrawable(realRadius, mcuBgColor)
    }

    private fun getNameDrawable(): GradientDrawable {
        val realRadius = if (isCircle) radius else 0f
        return createShapeDrawable(realRadius, nameBgColor)
    }

    private fun onAvatarLoadSuccess() {
        onAvatarTypeChanged(AVATAR_IMAGE)
    }

    /**
     * Each known type shows its own view and makes the other three INVISIBLE, so they keep their
     * space in the layout. bringToFront then draws the chosen view above its siblings.
     */
    private fun onAvatarTypeChanged(type: Int) {
        avatarType = type
        if (avatarType == AVATAR_PHONE) {
            nameTextView.visibility = View.INVISIBLE
            avatarImageView.visibility = View.INVISIBLE
            mcuImageView.visibility = View.INVISIBLE
            phoneImageView.visibility = View.VISIBLE
            phoneImageView.bringToFront()
        }
        if (avatarType == AVATAR_NAME) {
            phoneImageView.visibility = View.INVISIBLE
            avatarImageView.visibility = View.INVISIBLE
            mcuImageView.visibility = View.INVISIBLE
            nameTextView.visibility = View.VISIBLE
            nameTextView.bringToFront()
        }
        if (avatarType == AVATAR_IMAGE) {
            phoneImageView.visibility = View.INVISIBLE
            nameTextView.visibility = View.INVISIBLE
            avatarImageView.visibility = View.VISIBLE
            // In image mode the MCU icon is hidden like the other icons.
            mcuImageView.visibility = View.INVISIBLE
            avatarImageView.bringToFront()
        }

        if (avatarType == AVATAR_MCU) {
            nameTextView.visibility = View.INVISIBLE
            avatarImageView.visibility = View.INVISIBLE
            phoneImageView.visibility = View.INVISIBLE
            mcuImageView.visibility = View.VISIBLE
            mcuImageView.bringToFront()
        }

    }

}
