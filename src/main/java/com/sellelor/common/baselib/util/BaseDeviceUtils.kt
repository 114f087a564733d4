/*
 * Logs a file path, then asks the media scanner to index that file so gallery apps can list it;
 * the completion callback does nothing.
 */
package com.sellelor.common.baselib.util

import android.content.Context
import android.media.MediaScannerConnection

/**
 * Des: 设备工具类
 */
object BaseDeviceUtils {
    fun galleryAddMedia(context: Context, path: String) {
        LogBaseUtil.i("add media to gallery: $path")
        MediaScannerConnection.scanFile(context, arrayOf(path), null) { _, _ -> }
    }
}
