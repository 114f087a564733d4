/*
 * Shows a file in the viewer that matches its name's extension. startPreviewFile puts four string
 * extras; on first creation onCreate either has the view model fetch the file by id, which later
 * arrives through downloadFileLiveData, or shows the given path directly. showFile sends PDFs to
 * PreviewFileFragment, images to a full-screen viewer, and audio, video, HTML and text to
 * WebViewFragment. Any other type goes to an external app. The toast and loading LiveData from the
 * view model drive feedback while a fetch runs.
 */
package com.talvoria.nova.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.R
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.base.getTAG
import com.talvoria.nova.utils.AlbumTransUtil
import com.talvoria.nova.utils.OpenFileByWPSUtil
import com.talvoria.nova.webview.PreviewFileFragment
import com.talvoria.nova.webview.WebViewFragment

class PreviewFileActivity : NGBaseActivity() {

    private val viewModel: PreviewFileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_file)
        // After recreation the fragment manager restores the shown fragment, so the file is loaded
        // and shown only on first creation.
        if (savedInstanceState == null) {
            val filePath = intent.extras?.getString("filePath") ?: ""
            val fileId = intent.extras?.getString("fileId") ?: ""
            val fileName = intent.extras?.getString("fileName") ?: ""
            // An empty fileUrl, which startPreviewFile stores by default, becomes null so the
            // viewers get no original URL.
            val fileUrl = intent.extras?.getString("fileUrl")?.ifEmpty { null }
            // A non-empty fileId wins, and filePath is then ignored; the downloaded result
            // supplies the path and name.
            if (fileId.isNotEmpty()) {
                viewModel.getFilePre(this, fileId, fileName)
            } else {
                showFile(filePath, fileName, fileUrl)
            }
        }
        viewModel.showToastLiveData.observe(this) {
            with(Toasts) { toast(it) }
        }
        viewModel.showLoadingLiveData.observe(this) {
            if (it) showLoading() else hideLoading()
        }
        // This observer is registered after getFilePre. LiveData still delivers the latest value
        // once the activity is active, also after recreation, where a restored fragment is kept.
        viewModel.downloadFileLiveData.observe(this) {
            // The fragment check keeps a redelivered download result from replacing a fragment
            // that is already shown.
            if (supportFragmentManager.findFragmentById(R.id.fragment_layout) == null) {
                showFile(it.path, it.fileName, it.fileUrl)
            }
        }
    }

    private fun showFile(filePath: String, fileName: String, fileOriginalUrl: String? = null) {
        NGLog.debug(
            getTAG(this),
            "filePath=$filePath fileName=$fileName fileOriginalUrl=$fileOriginalUrl"
        )
        // Branches are checked in order, with case ignored: "Report.TXT.PDF" ends with ".pdf" and
        // takes the first branch, while "page.htm.bak" has no matching ending and reaches the
        // contains check for ".htm".
        when {
            fileName.endsWith(".pdf", true) -> {
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.replace(
                    R.id.fragment_layout,
                    PreviewFileFragment.newInstance(filePath, fileName, null, fileOriginalUrl)
                )
                beginTransaction.commit()
            }
            // Only one image is passed, shown from index 0; if previewNetImages returns null, the
            // activity finishes at once.
            fileName.endsWith(".jpg", true) || fileName.endsWith(".png", true) || fileName.endsWith(
                ".jpeg",
                true
            ) -> {
                // The image viewer shows over this activity, which closes with it instead of
                // staying empty behind it.
                AlbumTransUtil.getInstance().previewNetImages(this,arrayOf(filePath),0)
                    ?.setOnDismissListener { finish() } ?: finish()
            }
            fileName.endsWith(".mp3", true) || fileName.endsWith(
                ".mp4",
                true
            ) -> {
                // The file path is passed as the "url" argument, so media play through
                // WebViewFragment, with the same arguments as the HTML and text branch.
                val webFragment = WebViewFragment()
                val bundle = Bundle()
                bundle.putString("url", filePath)
                bundle.putString("original_url", fileOriginalUrl)
                bundle.putBoolean("key_is_normal", true)
                webFragment.arguments = bundle
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.fragment_layout, webFragment)
                beginTransaction.commit()
                return
            }
            fileName.contains(".html", true) || fileName.contains(
                ".htm",
                true
            ) || fileName.contains(".txt", true) -> {
                val webFragment = WebViewFragment()
                val bundle = Bundle()
                bundle.putString("url", filePath)
                bundle.putString("original_url", fileOriginalUrl)
                bundle.putBoolean("key_is_normal", true)
                webFragment.arguments = bundle
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.fragment_layout, webFragment)
                beginTransaction.commit()
            }
            else -> {
                // The toast shows before the external app is tried, and it shows even when no app
                // is found.
                runOnUiThread {
                    with(Toasts) { toast("暂时不支持格式,尝试外部应用打开") }
                }
                val openFileIntent = OpenFileByWPSUtil.getWordFileIntent(this, filePath)
                // When no installed app handles the intent, the failure is only logged, and the
                // activity still finishes.
                try {
                    startActivity(openFileIntent)
                } catch (e: ActivityNotFoundException) {
                    NGLog.debug(getTAG(this), "no app to open $filePath")
                }
                finish()
            }
        }
    }

    companion object {
        /**
         * Every parameter defaults to "", so omitted values arrive as empty strings, which
         * onCreate reads as no id and, for fileUrl, as null.
         */
        fun startPreviewFile(
            context: Context, filePath: String = "", fileName: String = "",
            fileId: String = "", fileUrl: String = ""
        ) {
            val bundle = Bundle()
            bundle.putString("fileId", fileId)
            bundle.putString("fileName", fileName)
            bundle.putString("filePath", filePath)
            bundle.putString("fileUrl", fileUrl)
            val intent = Intent(context, PreviewFileActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
