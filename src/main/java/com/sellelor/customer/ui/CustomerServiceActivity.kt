/*
 * Hosts the online customer service page in a WebView and answers the page's image-upload
 * requests. CustomWebChromeClient passes each request's ValueCallback to chooseFile, which keeps
 * it in filePathCallback and shows a dialog with the choices. A gallery pick returns through
 * onActivityResult to the view model's translateUriToPath, and the urlToPathResult observer then
 * answers the page. A camera capture is answered directly from onActivityResult. answerFileRequest
 * answers and then clears the stored callback, so a later call finds null and does nothing.
 */
package com.sellelor.customer.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sellelor.customer.bean.CsParam
import com.sellelor.customer.vm.OnlineCsViewModel
import com.sellelor.customer.widget.CustomWebChromeClient
import com.sellelor.common.R
import java.io.File

/**
 * 在线客服：加载在线客服网页，网页中选择图片时可拍照或从相册选择
 */
class CustomerServiceActivity : AppCompatActivity() {

    private lateinit var viewModel: OnlineCsViewModel
    private lateinit var webView: WebView
    /**
     * The page's open request. It is non-null between chooseFile and the answer given through
     * answerFileRequest.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The absolute path the camera is asked to write to. It is kept until the REQUEST_CAPTURE
     * result arrives.
     */
    private var captureFile: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sfeat_activity_customer_service)
        // Scoped to this activity, so the observer below survives a configuration change together
        // with the view model.
        viewModel = ViewModelProvider(this).get(OnlineCsViewModel::class.java)

        findViewById<android.view.View>(R.id.sfeat_cs_back).setOnClickListener { onBackPressed() }
        webView = findViewById(R.id.sfeat_cs_web)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowFileAccess = true
        webView.webViewClient = WebViewClient()
        // The chrome client drives the progress bar and routes the page's file requests into
        // chooseFile.
        webView.webChromeClient = CustomWebChromeClient(findViewById<ProgressBar>(R.id.sfeat_cs_progress)) {
            chooseFile(it)
        }

        // A path found for a picked or captured image answers the page's file request.
        viewModel.urlToPathResult.observe(this) { path ->
            val uri = if (path.isNullOrEmpty()) null else Uri.fromFile(File(path))
            // A null or empty path answers null, which tells the page that nothing was chosen.
            answerFileRequest(uri)
        }

        // The page URL is built by the view model from the launching intent.
        webView.loadUrl(viewModel.getOnlineCsUrl(this, intent))
    }

    private fun chooseFile(callback: ValueCallback<Array<Uri>>) {
        // A request still open is answered empty first; the page accepts one answer per request.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
        // The camera item is offered only when isSdCardEnabled is true. That changes what index 0
        // means in the dialog.
        val items = if (viewModel.isSdCardEnabled()) {
            arrayOf<CharSequence>(getString(R.string.sfeat_cs_take_photo), getString(R.string.sfeat_cs_pick_photo))
        } else {
            arrayOf<CharSequence>(getString(R.string.sfeat_cs_pick_photo))
        }
        AlertDialog.Builder(this)
            .setItems(items.map { viewModel.highlight(Color.parseColor("#3A7BF7"), it) }.toTypedArray()) { _, which ->
                if (items.size == 2 && which == 0) {
                    takePhoto()
                } else {
                    startActivityForResult(viewModel.getPickPhotoIntent(), REQUEST_PICK)
                }
            }
            .setOnCancelListener { answerFileRequest(null) }
            .show()
    }

    private fun takePhoto() {
        // Falls back to the app cache directory when the external files directory is unavailable.
        val dir = getExternalFilesDir("cs") ?: cacheDir
        if (!dir.exists()) dir.mkdirs()
        // The millisecond timestamp gives each capture its own file name.
        captureFile = File(dir, "cs_" + System.currentTimeMillis() + ".jpg").absolutePath
        startActivityForResult(viewModel.getCaptureIntent(this, captureFile), REQUEST_CAPTURE)
    }

    private fun answerFileRequest(uri: Uri?) {
        filePathCallback?.onReceiveValue(if (uri == null) null else arrayOf(uri))
        filePathCallback = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result for either request code answers null at once.
        if (resultCode != Activity.RESULT_OK) {
            answerFileRequest(null)
            return
        }
        when (requestCode) {
            // The answer comes later, through the urlToPathResult observer. data?.data is null
            // when the result carries no Uri.
            REQUEST_PICK -> viewModel.translateUriToPath(this, data?.data)
            REQUEST_CAPTURE -> {
                val path = captureFile
                // The capture is answered with the file only if it exists at the stored path;
                // otherwise the answer is null.
                answerFileRequest(if (path != null && File(path).exists()) Uri.fromFile(File(path)) else null)
            }
        }
    }

    override fun onBackPressed() {
        // Back steps through the page's history first and leaves the activity only when the
        // history is exhausted.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Answers any open request before the WebView is destroyed, so the page is not left
        // waiting.
        answerFileRequest(null)
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * These two codes tell onActivityResult which route a result belongs to.
         */
        private const val REQUEST_PICK = 0x101
        private const val REQUEST_CAPTURE = 0x102

        fun openOnlineServiceUI(activity: Activity, param: CsParam) {
            val intent = Intent(activity, CustomerServiceActivity::class.java)
            // The param is passed under the extra key "param".
            intent.putExtra("param", param)
            activity.startActivity(intent)
        }
    }
}
