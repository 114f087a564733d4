/*
 * A fluent builder over Glide. Each setter records an option in a field and returns the same
 * instance. into() turns the recorded options into RequestOptions and starts the request. The
 * transformations that are set are joined into one MultiTransformation in the order centre crop,
 * circle, blur. An optional LoaderListener is wrapped as a Glide RequestListener that only reports
 * events, so Glide still shows the image or the error drawable itself.
 */
package com.sellelor.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.sellelor.imageloader.util.FastBlurUtil

/**
 * Image loading over Glide: ImageLoader.with(context), then the options, then into(imageView).
 * Transformations apply in the order centre crop, circle, blur.
 */
class ImageLoader private constructor(private val context: Context) {
    private var model: Any? = null
    private var asBitmap = false
    /**
     * 0 means no error drawable is set.
     */
    @DrawableRes
    private var errorRes = 0
    private var listener: LoaderListener? = null
    private var dontAnimate = false
    private var centerCrop = false
    private var circle = false
    /**
     * Blur is added only when the radius is above 0, so 0 or a negative value disables it.
     */
    private var blurRadius = 0
    /**
     * Passed to the blur step exactly as stored, 0 included.
     */
    @ColorInt
    private var blurColor = 0

    fun load(url: String?): ImageLoader = apply { model = url }

    fun asBitmap(): ImageLoader = apply { asBitmap = true }

    fun error(@DrawableRes resId: Int): ImageLoader = apply { errorRes = resId }

    fun listener(listener: LoaderListener?): ImageLoader = apply { this.listener = listener }

    fun dontAnimate(): ImageLoader = apply { dontAnimate = true }

    fun centerCrop(): ImageLoader = apply { centerCrop = true }

    fun circleTransform(): ImageLoader = apply { circle = true }

    /**
     * Blurs the image with this radius (capped at 25).
     */
    fun blurRadius(radius: Int): ImageLoader = apply { blurRadius = radius }

    /**
     * Colour laid over the blurred image.
     */
    fun blurFilterColor(@ColorInt color: Int): ImageLoader = apply { blurColor = color }

    fun into(imageView: ImageView) {
        // For example, with centerCrop, circleTransform and blurRadius(10) set, the image is
        // cropped, then cut to a circle, then blurred, because MultiTransformation applies its
        // list in order.
        val transformations = mutableListOf<Transformation<Bitmap>>()
        if (centerCrop) transformations.add(CenterCrop())
        if (circle) transformations.add(CircleCrop())
        if (blurRadius > 0) transformations.add(FastBlurUtil(context, blurRadius.toFloat(), blurColor))
        var options = RequestOptions()
        // Each options call's result is assigned back to options, and the chain continues from it.
        if (transformations.isNotEmpty()) options = options.transform(MultiTransformation(transformations))
        if (errorRes != 0) options = options.error(errorRes)
        if (dontAnimate) options = options.dontAnimate()
        // asBitmap makes Glide decode a Bitmap, so an animated image shows a single frame.
        if (asBitmap) {
            Glide.with(context).asBitmap().load(model).apply(options).listener(glideListener()).into(imageView)
        } else {
            Glide.with(context).load(model).apply(options).listener(glideListener()).into(imageView)
        }
    }

    /**
     * The type parameter lets one function serve both the Bitmap request and the Drawable request.
     * It returns null when no listener is set.
     */
    private fun <R> glideListener(): RequestListener<R>? {
        val listener = listener ?: return null
        return object : RequestListener<R> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean {
                listener.onException()
                // Returning false leaves Glide's default handling in place, showing the error
                // drawable here and setting the resource below.
                return false
            }

            override fun onResourceReady(resource: R & Any, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                listener.onResourceReady()
                return false
            }
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context): ImageLoader = ImageLoader(context)
    }
}
