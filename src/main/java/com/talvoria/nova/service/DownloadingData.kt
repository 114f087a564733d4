package com.talvoria.nova.service

import android.net.Uri

/**
 * Progress of the app-update download, posted by NGDownloadService as NGMessage("download_msg").
 * status is a DownloadManager.STATUS_* value; nativeUri is the downloaded APK once successful.
 */
data class DownloadingData(
    val url: String?,
    val status: Int,
    val bytesSentTotal: Long = 0,
    val contentLength: Long = 0,
    val nativeUri: Uri? = null,
    val isForceUpdate: Boolean = false,
    val isOnlyWifiDownload: Boolean = false,
    val isNeedDownloadFullApk: Boolean = false,
)
