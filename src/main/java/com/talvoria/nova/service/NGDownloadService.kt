/*
 * Runs app-update downloads through the system DownloadManager and republishes their state on
 * NGEventBus. onStartCommand maps each URL to a stored download id. It skips a URL whose download
 * is already being polled, reuses a finished file, and otherwise enqueues a new request and starts
 * poll. Each poll runnable runs on the main looper and removes itself from running once the
 * download reaches a final state. The service stops itself whenever running is empty, and
 * onDestroy drops any pending runnables.
 */
package com.talvoria.nova.service

import android.app.DownloadManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.nova.message.NGMessage
import com.talvoria.nova.utils.NGEventBus
import org.koin.android.ext.android.inject
import java.io.File

/**
 * Downloads the app update (extra "url") with the system DownloadManager and reports its progress
 * on NGEventBus as NGMessage("download_msg", DownloadingData) every half second until it succeeds
 * or fails. "wifi_download_only" restricts it to Wi-Fi (a background download: while it waits for
 * Wi-Fi nothing is reported); "is_force_download" is carried on to the screen. A download of the
 * same URL that already finished is reported at once instead of being fetched again.
 */
class NGDownloadService : Service() {

    /**
     * Stores the DownloadManager id under a per-URL key, so a later start can find the earlier
     * download.
     */
    private val userInfoDao: UserInfoDao by inject()

    /**
     * Service callbacks and these runnables all run on the main thread, so running is only touched
     * from that one thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val downloadManager by lazy { getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }

    /**
     * Maps a download id to its poll runnable. An entry means the id is still being polled, and an
     * empty map lets the service stop.
     */
    private val running = mutableMapOf<Long, Runnable>()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra("url")
        // With no URL nothing starts, and the service stops only if no other download is being
        // polled.
        if (url.isNullOrEmpty()) {
            stopIfIdle()
            return START_NOT_STICKY
        }
        val isForce = intent.getBooleanExtra("is_force_download", false)
        val wifiOnly = intent.getBooleanExtra("wifi_download_only", false)
        val key = url.hashCode().toString()

        // A non-positive id is treated as no earlier download.
        val oldId = userInfoDao.getDownloadPath(key)
        // A repeated start for a URL that is already being polled does nothing, and the existing
        // poll keeps reporting.
        if (oldId > 0 && running.containsKey(oldId)) {
            return START_NOT_STICKY
        }
        // statusOf gives null for an id DownloadManager no longer has, so such an id falls through
        // to a fresh download.
        if (oldId > 0 && statusOf(oldId) == DownloadManager.STATUS_SUCCESSFUL) {
            val uri = downloadManager.getUriForDownloadedFile(oldId)
            // If the finished file has no Uri any more, the update is downloaded again.
            if (uri != null) {
                post(DownloadingData(url, DownloadManager.STATUS_SUCCESSFUL, nativeUri = uri,
                    isForceUpdate = isForce, isOnlyWifiDownload = wifiOnly))
                stopIfIdle()
                return START_NOT_STICKY
            }
        }

        val fileName = Uri.parse(url).lastPathSegment?.takeIf { it.endsWith(".apk") } ?: "update.apk"
        // Any earlier file with this name in the app's download folder is removed before the new
        // request is enqueued.
        File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName).delete()
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType("application/vnd.android.package-archive")
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName)
        if (wifiOnly) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
        }
        // The new id replaces the stored one for this URL, so a later start finds this download.
        val id = downloadManager.enqueue(request)
        userInfoDao.putDownloadPath(key, id)
        poll(id, url, isForce, wifiOnly)
        return START_NOT_STICKY
    }

    private fun poll(id: Long, url: String, isForce: Boolean, wifiOnly: Boolean) {
        val task = object : Runnable {
            override fun run() {
                val cursor = downloadManager.query(DownloadManager.Query().setFilterById(id))
                // When the query returns no cursor or no row, the status stays FAILED, so the poll
                // reports a failure and ends.
                var status = DownloadManager.STATUS_FAILED
                var done = 0L
                var total = 0L
                cursor?.use {
                    if (it.moveToFirst()) {
                        status = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        done = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        total = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    }
                }
                val data = DownloadingData(
                    url, status, done, total,
                    if (status == DownloadManager.STATUS_SUCCESSFUL) downloadManager.getUriForDownloadedFile(id) else null,
                    isForce, wifiOnly
                )
                // Final states are posted once and are not rescheduled. Any other state, such as
                // pending, is polled again after INTERVAL.
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED -> {
                        post(data)
                        running.remove(id)
                        stopIfIdle()
                    }
                    DownloadManager.STATUS_PAUSED -> {
                        // A Wi-Fi-only download pauses while Wi-Fi is unavailable. Those pauses go
                        // unreported, but polling continues.
                        if (!wifiOnly) post(data)
                        handler.postDelayed(this, INTERVAL)
                    }
                    DownloadManager.STATUS_RUNNING -> {
                        post(data)
                        handler.postDelayed(this, INTERVAL)
                    }
                    else -> handler.postDelayed(this, INTERVAL)
                }
            }
        }
        // The task is registered before its first run, so a start within the first interval
        // already sees it in running.
        running[id] = task
        handler.post(task)
    }

    /**
     * Null when there is no cursor or no row for the id.
     */
    private fun statusOf(id: Long): Int? =
        downloadManager.query(DownloadManager.Query().setFilterById(id))?.use {
            if (it.moveToFirst()) it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) else null
        }

    private fun post(data: DownloadingData) {
        NGEventBus.getInstance().post(NGMessage("download_msg", data))
    }

    private fun stopIfIdle() {
        if (running.isEmpty()) stopSelf()
    }

    override fun onDestroy() {
        // Only the polling stops here; the download itself stays with the system DownloadManager.
        running.values.forEach { handler.removeCallbacks(it) }
        running.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * At 500 ms per query, a ten-second download produces about twenty progress posts.
         */
        private const val INTERVAL = 500L
    }
}
