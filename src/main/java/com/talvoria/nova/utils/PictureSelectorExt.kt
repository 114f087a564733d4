@file:JvmName("PictureSelectorExtKt")

package com.talvoria.nova.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.io.FileOutputStream

/**
 * Glide as PictureSelector's image engine.
 */
private object GlideImageEngine : ImageEngine {
    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        Glide.with(imageView).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }
}

/**
 * Re-encodes each picked image as a JPEG of the given quality in the cache; the result is the
 * media's compress path.
 */
private class QualityCompressEngine(private val quality: Int) : CompressFileEngine {
    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener?
    ) {
        val dir = File(context.externalCacheDir ?: context.cacheDir, "compress")
        if (!dir.exists()) dir.mkdirs()
        source.forEach { uri ->
            val key = uri.toString()
            val compressed = try {
                val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                bitmap?.let {
                    val file = File(dir, "IMG_${System.nanoTime()}.jpg")
                    FileOutputStream(file).use { out -> it.compress(Bitmap.CompressFormat.JPEG, quality, out) }
                    file.absolutePath
                }
            } catch (e: Exception) {
                null
            }
            call?.onCallback(key, compressed)
        }
    }
}

/**
 * Opens the image picker (up to [maxNum] pictures, optionally with a camera entry). [quality]
 * below 100 re-encodes the picks. The picks go to [callback]; [onCancel] runs when nothing is
 * picked.
 */
fun selectPictures(
    context: Context,
    maxNum: Int = 9,
    quality: Int = 100,
    isCamera: Boolean = true,
    callback: (List<LocalMedia?>?) -> Unit,
    onCancel: () -> Unit = {},
) {
    val model = PictureSelector.create(context)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(GlideImageEngine)
        .setMaxSelectNum(maxNum)
        .isDisplayCamera(isCamera)
    if (quality in 1..99) {
        model.setCompressEngine(QualityCompressEngine(quality))
    }
    model.forResult(object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            callback(result)
        }

        override fun onCancel() {
            onCancel()
        }
    })
}

@JvmName("selectPicturesWithSuccess")
fun selectPictures(
    context: Context,
    maxNum: Int = 9,
    selectSuccess: (List<LocalMedia>?) -> Unit,
    onCancel: () -> Unit,
) = selectPictures(context, maxNum = maxNum, callback = { list -> selectSuccess(list?.filterNotNull()) }, onCancel = onCancel)

@JvmName("selectPicturesOf")
fun Context.selectPictures(maxNum: Int, isCamera: Boolean = true, callback: (List<LocalMedia?>?) -> Unit) =
    selectPictures(this, maxNum = maxNum, isCamera = isCamera, callback = callback)
