@file:JvmName("FileUtilsKt")

package com.talvoria.nova.utils

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.talvoria.app.shared.dao.UserInfoDao
import java.io.File
import java.io.FileOutputStream

/**
 * Authority of the app's FileProvider (declared in the manifest), also used by OpenFileByWPSUtil.
 */
fun fileProviderAuthority(context: Context) = context.packageName + ".provider"

/**
 * Writes the bitmap as a JPEG into the app's temporary image folder and returns a content Uri
 * other apps may read (it is shared, e.g. the QR-code image).
 */
fun saveTempImageFile(context: Context, bitmap: Bitmap): Uri {
    val dir = File(context.externalCacheDir ?: context.cacheDir, "temp_image")
    if (!dir.exists()) dir.mkdirs()
    val file = File(dir, "image_${System.currentTimeMillis()}.jpg")
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    return FileProvider.getUriForFile(context, fileProviderAuthority(context), file)
}

@JvmName("saveTempImageFileOf")
fun Context.saveTempImageFile(bitmap: Bitmap): Uri = saveTempImageFile(this, bitmap)

/**
 * Saves the bitmap into the system gallery (Pictures). Returns the new image's Uri, or null when
 * it could not be written.
 */
fun Context.saveBitmapIntoSystemAlbum(bitmap: Bitmap): Uri? {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
    }
    return try {
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val written = contentResolver.openOutputStream(uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        } ?: false
        if (written) uri else {
            contentResolver.delete(uri, null, null)
            null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Where a photo taken with the camera is written: the system gallery when the user keeps photos
 * locally (personal setting), otherwise a private file of the app. Null when no target can be made.
 */
fun getLocalPhotoSettingSaveUri(userInfoDao: UserInfoDao, context: Context): Uri? {
    val name = "IMG_${System.currentTimeMillis()}.jpg"
    return try {
        if (userInfoDao.getPhotoSaveLocalSetting()) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                }
            }
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, "camera")
            if (!dir.exists()) dir.mkdirs()
            FileProvider.getUriForFile(context, fileProviderAuthority(context), File(dir, name))
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Whether an app with this package name is installed.
 */
fun checkApplicationInstall(context: Context, packageName: String): Boolean = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
