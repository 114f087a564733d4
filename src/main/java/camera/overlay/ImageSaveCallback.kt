/*
 * Post-processes a photo that CameraX has written to a file. It reads the file's EXIF orientation,
 * adds that to the rotation passed in, rotates the decoded bitmap when the total is non-zero, and
 * re-encodes it as a JPEG in the cache directory. The source file is deleted after decoding. The
 * cached JPEG is passed to ImageFileStore.save, and the path of the file it returns goes to
 * callback.
 */
package camera.overlay

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.exifinterface.media.ExifInterface

import cn.seldenix.open.count.weight.PtCameraPreview

import image.ImageFileStore

import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException

/**
 * rotation is added to the EXIF angle, so for example 90 plus ORIENTATION_ROTATE_180 gives a total
 * of 270.
 */
class ImageSaveCallback(
    val file: File,
    val preview: PtCameraPreview,
    val rotation: Int,
    val callback: (String) -> Unit
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(result: ImageCapture.OutputFileResults) {
        val inputFilePath = file.absolutePath
        // 总旋转角度 = 传入的旋转角度 + EXIF方向角度
        var rotate = rotation
        // If reading EXIF fails, rotate keeps just the rotation passed in.
        try {
            val degree: Int
            val exif = ExifInterface(inputFilePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Any other orientation value, including the mirrored ones, counts as 0 degrees.
            degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            rotate += degree
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val origin = BitmapFactory.decodeFile(inputFilePath)
        // The source file is deleted right after decoding, so from here on only the bitmap holds
        // the image.
        file.delete()
        var bitmap = if (rotate == 0) {
            origin
        } else {
            val matrix = Matrix()
            // Rotates about the center; createBitmap sizes the result to the rotated bounds, so 90
            // or 270 turns a 4000x3000 image into 3000x4000.
            matrix.setRotate(rotate.toFloat(), origin.width / 2f, origin.height / 2f)
            val rotatedBitmap = Bitmap.createBitmap(
                origin,
                0,
                0,
                origin.width,
                origin.height,
                matrix,
                true
            )
            // createBitmap can return the source itself, so the original is recycled only when a
            // new bitmap was made.
            if (!origin.isRecycled && rotatedBitmap != origin) {
                origin.recycle()
            }
            rotatedBitmap
        }
        // The output file is named after the current time in milliseconds.
        val output = File(preview.context.cacheDir, "${System.currentTimeMillis()}.jpg")
        val outStream =
            BufferedOutputStream(
                output.outputStream()
            )
        // Uses quality 80, and use closes the stream even if compress throws; the bitmap is
        // recycled only after a successful write.
        val rs = outStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        if (rs && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        val absolutePath = output.absolutePath
        val realPath = ImageFileStore.save(preview.context, absolutePath)
        callback.invoke(realPath.absolutePath)
    }

    override fun onError(error: ImageCaptureException) {}

}
