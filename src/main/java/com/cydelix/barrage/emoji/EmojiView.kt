/*
 * Draws a 54dp-square pop-up that shows a user's round avatar, or the first letter of their name
 * on a coloured disc, and then swaps it for an emoji. Six ValueAnimators chained through their
 * listeners drive it. The user grows, ray bars around it retract while it reaches full size, it
 * holds for a second and shrinks, then the emoji grows in its place and slowly shrinks. The
 * animators only write mScale, mLineLength and isShowEmoji and request a redraw. Each frame,
 * onDraw reads those fields to paint the rays and then either the user or the emoji.
 */
package com.cydelix.barrage.emoji

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat

import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.helper.DisplayHelper
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.tangmeeting.R

class EmojiView(context: Context, emoji: Bitmap, userName: String, image: Bitmap?) : View(context) {

    private val MAX_SCALE = 1.0F
    private val MIN_SCALE = 0.2F

    /**
     * Current size factor shared by every scale animator; starting at MIN_SCALE means frames drawn
     * before the first animator runs show the user at 0.2.
     */
    private var mScale = MIN_SCALE
    /**
     * Length in pixels of each ray bar; 0 makes drawSunLine return early, which is the state both
     * before sunLineAnimator starts and after it ends.
     */
    private var mLineLength: Int = 0

    private var emoji: Bitmap
    private var userName: String
    /**
     * Circle-cropped copy of the image passed in, or null; once it is recycled and cleared on
     * detach, drawUser falls back to the name letter.
     */
    private var avatar: Bitmap? = null
    /**
     * Set true when scaleAnimator4 starts and never reset, so from then on onDraw paints the emoji
     * instead of the user.
     */
    private var isShowEmoji = false
    /**
     * Shared by drawUserName and drawSunLine, each of which sets colour and style before drawing.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Half the side of the square view, 27dp (54px at density 2), used as the rotation centre for
     * the rays and as the full-scale drawn width of avatar and emoji.
     */
    private val center by lazy {
        DisplayHelper.dp2px(context, 27).toFloat()
    }
    private val white by lazy {
        ContextCompat.getColor(context, R.color.gnet_white)
    }
    /**
     * Reused every frame to receive the text bounds of the name letter.
     */
    private val userRect = Rect()

    private val mMatrix = Matrix()

    private val blue: Int = ContextCompat.getColor(context, R.color.gnet_sky_blue)
    private val yellow: Int = ContextCompat.getColor(context, R.color.gnet_paint_yellow)

    // imageView缩放
    private val scaleAnimator1 =
        ValueAnimator.ofFloat(MIN_SCALE, MAX_SCALE * 0.7F).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                // The bounds check keeps mScale inside this step's 0.2 to 0.7 range.
                if (animatedValue >= MIN_SCALE && animatedValue <= MAX_SCALE * 0.7F) {
                    mScale = animatedValue
                    postInvalidate()
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    // Continues the chain: sunLineAnimator's start listener launches
                    // scaleAnimator2, so the rays retract while the user grows from 0.7 to full
                    // size.
                    sunLineAnimator.start()
                }

                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

            })
        }

    // imageView继续放大
    private val scaleAnimator2 =
        ValueAnimator.ofFloat(MAX_SCALE * 0.7F, MAX_SCALE).apply {
            duration = 200L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                if (animatedValue >= MAX_SCALE * 0.7F && animatedValue <= MAX_SCALE) {
                    mScale = animatedValue
                    postInvalidate()
                }
            }
        }

    // imageView/emoji缩小
    private val scaleAnimator3 =
        ValueAnimator.ofFloat(MAX_SCALE, MIN_SCALE).apply {
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                mScale = animatedValue
                postInvalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Starting the regrow from MIN_SCALE, where this shrink ends, avoids a jump in
                    // size; this is the point where the user is replaced by the emoji.
                    scaleAnimator4.start()

                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

            })
        }

    // imageView/emoji 放大
    private val scaleAnimator4 =
        ValueAnimator.ofFloat(MIN_SCALE, MAX_SCALE).apply {
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                mScale = animatedValue
                postInvalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    isShowEmoji = true
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Last step of the chain; nothing follows scaleAnimator5, so the emoji stays
                    // at MIN_SCALE after it ends.
                    scaleAnimator5.start()

                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

            })
        }

    // emoji逐渐缩小
    private val scaleAnimator5 =
        ValueAnimator.ofFloat(MAX_SCALE, MIN_SCALE).apply {
            duration = 2000
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                mScale = animatedValue
                postInvalidate()
            }
        }

    // 太阳线出来
    private val sunLineAnimator =
        ValueAnimator.ofFloat(DensityUtils.dp2px(context, 14F).toFloat(), 0F).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                mLineLength = animatedValue.toInt()
                postInvalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    // Both steps start together, and the 200ms growth ends well before the 500ms
                    // rays finish.
                    scaleAnimator2.start()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // 停顿一秒后开始缩小
                    postDelayed({ scaleAnimator3.start() }, 1000)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

            })
        }

    init {

        this.emoji = emoji
        this.userName = userName
        if (image != null) {

            val pp = Paint(Paint.ANTI_ALIAS_FLAG)
            // SRC_IN keeps image pixels only where the circle drawn first is opaque, which gives
            // the round crop.
            pp.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            val output = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            // Centre and radius both come from image.width, so for a non-square image the circle
            // is fitted to the width, not the height.
            canvas.drawCircle(image.width / 2f, image.width / 2f, image.width / 2f, Paint())
            canvas.drawBitmap(image, 0f, 0f, pp)

            avatar = output
        }

        setWillNotDraw(false)
        // Starting through post runs the chain from the message queue after construction; until
        // then onDraw shows the user at MIN_SCALE with no rays.
        post {
            scaleAnimator1.start()
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the parent's specs and always reports a square of 2 × center, for example 108px
        // at density 2.
        setMeasuredDimension((center * 2).toInt(), (center * 2).toInt())
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Rays are drawn first so the user or emoji paints over their inner ends.
        drawSunLine(canvas, mLineLength)
        if (isShowEmoji) {
            drawEmoji(canvas, mScale)
        } else {
            drawUser(canvas, mScale)
        }
    }

    private fun drawUser(canvas: Canvas?, scale: Float) {

        if (scale <= 0F) {
            return
        }

        if (avatar != null && !avatar!!.isRecycled) {
            // 绘制头像
            drawAvatar(canvas, scale)
        } else {
            // 绘制姓名缩写
            drawUserName(canvas, scale)
        }
    }

    private fun drawUserName(canvas: Canvas?, scale: Float) {
        if (scale <= 0F) {
            return
        }

        mPaint.color = UserAvatarHelper.getNameAvatarColor(userName)
        mPaint.style = Paint.Style.FILL
        // The disc radius is a quarter of the view side times scale; at density 2 and scale 1 that
        // is 27px, so the disc is 54px across.
        canvas?.drawCircle(center, center, (center / 2) * scale, mPaint)
        val textSize = DensityUtils.sp2px(context, 16 * scale)
        mPaint.textSize = textSize.toFloat()
        // Takes the first character; an empty userName makes this substring call throw, so a
        // non-empty name is required.
        val firstName = userName.substring(0..0)
        mPaint.getTextBounds(firstName, 0, 1, userRect)

        val fontWidth = userRect.width()
        val fontHeight = userRect.height()

        val left = (width - fontWidth) / 2F - DensityUtils.dp2px(context, 1F)
        // Places the baseline at the bottom of the vertically centred bounds, raised 1dp; for
        // example, a height of 108 and a fontHeight of 24 give 42 + 24 - 2 = 64.
        val top = (height - fontHeight) / 2F + fontHeight - DensityUtils.dp2px(context, 1F)
        mPaint.color = white
        canvas?.drawText(firstName, left, top, mPaint)
    }

    private fun drawAvatar(canvas: Canvas?, scale: Float) {
        if (avatar == null || avatar!!.isRecycled || scale <= 0F) {
            return
        }

        // Used as the target width, so at scale 1 the avatar is center wide; for example, a 200px
        // source with center 54px at scale 0.5 gives a ratio of 0.135 and a 27px bitmap.
        val realRadius = center * scale
        val bitmapRatio = realRadius / avatar!!.width
        mMatrix.setScale(bitmapRatio, bitmapRatio)
        // A fresh scaled bitmap is built from the unchanged source on every frame.
        val bitmap = Bitmap.createBitmap(avatar!!, 0, 0, avatar!!.width, avatar!!.height, mMatrix, false)
        // Centres the square result in the view, for example (108 - 27) / 2 = 40.5px.
        val left = (width - realRadius) / 2
        val top = (height - realRadius) / 2
        canvas?.drawBitmap(bitmap, left, top, null)
    }

    private fun drawEmoji(canvas: Canvas?, scale: Float) {
        if (emoji.isRecycled || scale <= 0F) {
            return
        }

        val realRadius = center * scale
        // Same sizing as drawAvatar: the emoji's width becomes center × scale.
        val emojiRatio = realRadius / emoji.width
        mMatrix.setScale(emojiRatio, emojiRatio)
        val bitmap = Bitmap.createBitmap(emoji, 0, 0, emoji.width, emoji.height, mMatrix, false)
        val left = (width - realRadius) / 2
        val top = (height - realRadius) / 2
        canvas?.drawBitmap(bitmap, left, top, null)


    }

    private fun drawSunLine(canvas: Canvas?, length: Int) {
        if (length == 0) {
            return
        }

        mPaint.style = Paint.Style.FILL
        // Rotations accumulate across the loop, so save and restore keep them from affecting the
        // user or emoji drawn next.
        canvas?.save()
        // Eleven bars 36° apart, so bar 10 comes back to 360° and lands on bar 0; both have even
        // indices and are blue.
        for (i in 0..10) {
            mPaint.color = if (i % 2 == 0) blue else yellow
            // Each bar is 2dp wide, centred horizontally with integer division, and runs from 2dp
            // below the top edge toward the centre for the given length.
            val l = (width - DensityUtils.dp2px(context, 2F)) / 2
            val t = DensityUtils.dp2px(context, 2F)
            val r = l + DensityUtils.dp2px(context, 2F)
            val b = t + length

            val rect = Rect(l, t, r, b)
            canvas?.drawRect(rect, mPaint)
            // Turns about the view centre, which is (center, center) because onMeasure makes the
            // side 2 × center.
            canvas?.rotate(36F, center, center)

        }
        canvas?.restore()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the avatar is recycled here; the emoji bitmap is not recycled by this view.
        if (avatar != null && !avatar!!.isRecycled) {
            avatar!!.recycle()
            avatar = null
        }
    }
}
