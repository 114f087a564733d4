/*
 * Uploads a user-picked document as an attachment and reports the outcome through LiveData for the
 * screen to observe. Callers first fill scanData, because the upload and completion calls read
 * their fields from it on every use. uploadFile builds a file name, streams the content through
 * ScanUploadService, and then posts the Uri, a File or an error message. breakConnect sends the
 * completion action, and initSdk decides whether scanning is shown.
 */
package com.talvoria.nova.ui.upload

import android.app.Application
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.intsig.scanner.ScannerSDK
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.service.ScanUploadService
import com.talvoria.nova.base.getTAG
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject

/**
 * Action string that breakConnect sends to tell the service the attachment upload is finished.
 */
const val COMPLETED_ACTION = "attachuploadcompleted"

class UploadFilesViewModel(application: Application) : AndroidViewModel(application) {
    private val scanUploadService: ScanUploadService by inject(ScanUploadService::class.java)
    val uploadUri = MutableLiveData<Uri>()
    val message = MutableLiveData<String>()
    val successResult = MutableLiveData<Boolean>()
    val fileLiveData: MutableLiveData<File> by lazy {
        MutableLiveData<File>()
    }
    val isShowImageScan: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * The T, U, UC and ID keys are read with getString, which throws if a key is missing, so
     * uploadFile and breakConnect need them set first.
     */
    var scanData = JSONObject()
    private val tData: String
        get() = (scanData.getString("T")).lowercase()
    private val uData: String
        get() = scanData.getString("U")
    private val uCode: String
        get() = scanData.getString("UC")
    private val guid: String
        get() = scanData.getString("ID")
    /**
     * Falls back to false when CMP is missing or not a boolean.
     */
    val isCompress: Boolean
        get() {
            return try {
                scanData.getBoolean("CMP")
            } catch (e: Exception) {
                false
            }
        }

    fun uploadFile(
        context: Context,
        uri: Uri,
        originFileName: String = "",
        originContentType: String = "",
    ) {
        viewModelScope.launch {
            val pfd = DocumentFile.fromSingleUri(context, uri)
            if (pfd != null) {
                // Holds a MIME type, not a resolver: the document's own type if it has one,
                // otherwise the caller's value.
                val contentResolver = pfd.type ?: originContentType
                var fileName =
                    URLEncoder.encode(pfd.name ?: "", "utf-8")
                if (fileName.isEmpty() && originFileName.isNotEmpty()) {
                    fileName = originFileName
                }
                NGLog.debug(getTAG(), "fileName=$fileName")
                // Split once on the pre-rename name, so the extension check below still reflects
                // the original name.
                val split = fileName.split(".")
                // Over-long names are replaced by the current millis plus the last dot segment,
                // e.g. a 40-character "report.pdf" name becomes "<millis>.pdf".
                if (fileName.length > 30) {
                    if (split.size > 1) {
                        fileName =
                            "${System.currentTimeMillis()}.${split[split.size - 1]}"
                    } else {
                        fileName = "${System.currentTimeMillis()}"
                    }
                }
                // A name with no dot gets an extension from the MIME type, e.g. "scan" with
                // application/pdf becomes "scan.pdf"; unknown types leave it bare.
                if (split.size == 1) {
                    val extension =
                        MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver)
                    if (extension != null) {
                        fileName += ".$extension"
                    }
                }
                NGLog.debug(getTAG(), "fileName=$fileName contentType=$contentResolver")
                context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { asset ->
                    asset.createInputStream().use { inputStream ->
                        val buffer = ByteArray(4 * 1024)
                        // Streams the file content in chunks of the buffer size
                        val flow = flow {
                            var read: Int
                            // Full chunks are emitted as the same shared buffer, so the collector
                            // must consume each one before the next read. The flow reads a stream
                            // that closes when this block ends, so it must be collected inside
                            // uploadAttachment.
                            while (inputStream.read(buffer).also { read = it } != -1) {
                                var bytes = buffer
                                if (read < buffer.size) {
                                    // Only the final short read is copied, trimmed to the bytes
                                    // actually read.
                                    bytes = bytes.copyOf(read)
                                }
                                emit(bytes)
                            }
                        }

                        val resultFile =
                            scanUploadService.uploadAttachment(
                                tData,
                                guid,
                                uCode,
                                uData,
                                fileName,
                                contentResolver,
                                flow
                            )

                        System.out.print(resultFile)
                        if (resultFile is StatusOr.Success) {
                            // A null name posts the Uri; only an empty name takes the File path.
                            if (pfd.name?.isEmpty() == true) {
                                fileLiveData.postValue(File(uri.path ?: ""))
                            } else {
                                uploadUri.postValue(uri)
                            }
                        } else if (resultFile is StatusOr.Error) {
                            message.postValue(resultFile.message)
                        }
                    }
                }
            }
        }
    }

    fun breakConnect() {
        viewModelScope.launch {
            scanUploadService.attachmentWithTData(
                tData,
                COMPLETED_ACTION,
                guid,
                uCode,
                uData
            ).result({
                // The first lambda handles success and the trailing one handles failure, so
                // observers always get true or false.
                successResult.postValue(true)
            }) {
                successResult.postValue(false)
            }
        }
    }


    fun initSdk() {
        viewModelScope.launch {
            val mScannerSDK = ScannerSDK()
            // 初始化SDK
            val strAuthInfo = "SCAN_SDK_AUTH_INFO_PLACEHOLDER"
            // An empty auth string skips SDK setup entirely and hides image scanning.
            if (strAuthInfo.isEmpty()) {
                isShowImageScan.postValue(false)
                return@launch
            }

            val authResult =
                mScannerSDK.initSDK(getApplication<Application>().applicationContext, strAuthInfo);
            // 执行initThreadContext()创建相关资源
            val hscContext = mScannerSDK.initThreadContext()
            // Zero from initSDK means authorization succeeded.
            if (authResult != 0) {
                isShowImageScan.postValue(false)
            } else {
                isShowImageScan.postValue(true)
            }
            // The thread context is only created and released here; the auth result alone drives
            // visibility.
            mScannerSDK.destroyContext(hscContext)
        }
    }

}
