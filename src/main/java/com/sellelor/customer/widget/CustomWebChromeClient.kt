package com.sellelor.customer.widget

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.view.View

/**
 * Shows the page's load progress and hands the page's file requests (image upload in the chat) to
 * onChooseFile, which must answer the callback once, with null when nothing is chosen.
 */
class CustomWebChromeClient(
    private val progressBar: ProgressBar?,
    private val onChooseFile: (ValueCallback<Array<Uri>>) -> Unit
) : WebChromeClient() {

    companion object {
        const val imageType = "image/*"
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressBar?.let {
            it.progress = newProgress
            it.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        if (filePathCallback == null) return false
        onChooseFile(filePathCallback)
        return true
    }
}
