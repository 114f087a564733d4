package com.talvoria.nova.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.service.AttachmentService
import com.talvoria.app.shared.service.FileService
import com.talvoria.nova.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * A file fetched for preview: the local copy (this File) with its display name and the URL it
 * came from. Its string form is the local path.
 */
class DownloadedFile(path: String, val fileName: String, val fileUrl: String) : File(path)

/**
 * Fetches files for the preview screens: an attachment by its id (the server gives its address),
 * or any URL, into the app's "file" folder; the result arrives in downloadFileLiveData.
 */
class PreviewFileViewModel : BaseViewModel() {

    private val attachmentService: AttachmentService by inject(AttachmentService::class.java)
    private val fileService: FileService by inject(FileService::class.java)

    val downloadFileLiveData = MutableLiveData<DownloadedFile>()

    /**
     * Asks the server for the attachment's address, then downloads it.
     */
    fun getFilePre(context: Context, fileId: String, fileName: String) {
        viewModelScope.launch {
            showLoadingLiveData.value = true
            when (val result = attachmentService.attachmentFilePreview(fileId, fileName)) {
                is StatusOr.Success -> download(context, result.value.oriUrl, fileName.ifEmpty { result.value.fileName })
                is StatusOr.Error -> showToastLiveData.value = result.message
            }
            showLoadingLiveData.value = false
        }
    }

    /**
     * Downloads [url] (named [fileName], or after the URL when empty); [fileId] names the local
     * copy of an attachment so two files of one name don't collide. With [showLoading] the screen
     * shows the loading state meanwhile.
     */
    fun downloadFile(
        context: Context,
        url: String,
        fileName: String,
        fileId: String = "",
        showLoading: Boolean = false,
    ) {
        viewModelScope.launch {
            if (showLoading) showLoadingLiveData.value = true
            val name = fileName.ifEmpty { Uri.parse(url).lastPathSegment ?: "file_${System.currentTimeMillis()}" }
            download(context, url, if (fileId.isEmpty()) name else "${fileId}_$name")
            if (showLoading) showLoadingLiveData.value = false
        }
    }

    /**
     * The text of a .txt file (a local path or a URL) for showing in a web page.
     */
    fun getFileString(url: String): LiveData<String> {
        val text = MutableLiveData<String>()
        viewModelScope.launch {
            val local = File(url)
            val content = withContext(Dispatchers.IO) {
                if (local.exists()) {
                    local.readText()
                } else {
                    when (val result = fileService.downloadFile(url) { _, _ -> }) {
                        is StatusOr.Success -> try {
                            val out = ByteArrayOutputStream()
                            result.value.collect { out.write(it) }
                            String(out.toByteArray(), Charsets.UTF_8)
                        } catch (e: Exception) {
                            null
                        }
                        is StatusOr.Error -> null
                    }
                }
            }
            if (content == null) {
                showToastLiveData.value = "文件获取失败"
            } else {
                text.value = "<pre>" + android.text.TextUtils.htmlEncode(content) + "</pre>"
            }
        }
        return text
    }

    private suspend fun download(context: Context, url: String, fileName: String) {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "file")
        val target = File(dir, fileName)
        val saved = withContext(Dispatchers.IO) {
            if (!dir.exists()) dir.mkdirs()
            when (val result = fileService.downloadFile(url) { _, _ -> }) {
                is StatusOr.Success -> try {
                    target.outputStream().use { out -> result.value.collect { out.write(it) } }
                    true
                } catch (e: Exception) {
                    target.delete()
                    false
                }
                is StatusOr.Error -> false
            }
        }
        if (saved) {
            downloadFileLiveData.value = DownloadedFile(target.absolutePath, fileName, url)
        } else {
            showToastLiveData.value = "下载失败"
        }
    }
}
