/*
 * Runs on the main thread with byte counts, and sets the plugin's dialog message, if it is
 * showing, to the whole-number percent downloaded.
 */
package com.talvoria.nova.jsplugin

internal class DownloadProgressUpdate(internal val plugin: OpenFilePlugin,private val bytesSentTotal: Long,private val contentLength: Long) : (suspend () -> Unit) {
    override suspend fun invoke() {
        plugin.dialog?.also {
            if (it.isShowing) {
                it.setMessage("下载中:" + bytesSentTotal * 100 / contentLength + "%")
            }
        }
    }
}
