/*
 * Opens a file named by a JS bridge request. Links starting with http are downloaded into the
 * app's external "file" directory, and other paths go straight to a third-party viewer intent.
 * processData rebuilds the URL, works out a local file name and starts the download in the owner's
 * lifecycleScope, sending progress to the shared dialog through DownloadProgressUpdate. A finished
 * file is posted to downloadFile, and the observer registered in onCreate opens it, so onCreate
 * must run first.
 */
package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.service.FileService
import com.talvoria.nova.ui.PreviewFileActivity
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.utils.OpenFileByWPSUtil
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

class OpenFilePlugin(context: Context, registry: ActivityResultRegistry) : BaseJsPlugin(context, registry) {
    override val pluginName = "DownloadFilePlugin"
    private val fileService: FileService by KoinJavaComponent.inject(FileService::class.java)
    /**
     * Carries a finished download from the IO coroutine to the main-thread observer in onCreate.
     */
    private val downloadFile =  MutableLiveData<FileDomain>()
    /**
     * Replaced on each download and internal so that DownloadProgressUpdate can set its message;
     * null before the first download.
     */
    internal var dialog: NGLoadingDialog? = null
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        downloadFile.observe(owner){
            dialog?.dismiss()
            if (!it.file.exists()){
                return@observe
            }
            try {
                if (!it.isOpen) {//打开自己的浏览器
                    val bundle = Bundle()
                    bundle.putString("filePath", it.file.path)
                    bundle.putString("fileName", it.fileName)
                    val intent = Intent(context, PreviewFileActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                } else {//文档打开第三方
                    context.startActivity(OpenFileByWPSUtil.getWordFileIntent(context,it.file.path?:""))
                }
            }catch (e: Exception){
                // startActivity can throw, for example when no app handles the intent, so the user
                // gets a retry toast instead of a crash.
                Toast.makeText(context, "下载文件失败,请重试", Toast.LENGTH_LONG).show()
            }
        }
    }
    override fun requiredPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun processData(data: String?, callback: CallBackFunction) {
        // Null or empty input returns without using the callback.
        if (data.isNullOrEmpty()){
            return
        }
        val param = JSONObject(data)
        NGLog.debug("OpenFilePlugin", "params=$data")
        val path = try {
            val url = param.getString("url")
            val part = url.split("/")
            val filename = URLEncoder.encode(part.last())
            part.reduceIndexed { index, acc, s ->
                if (index == part.size - 1){
                    val split = s.split("?")
                    val newPart = if (split.size == 1){
                        URLEncoder.encode(split[0],"utf-8")
                    }else{
                        "${URLEncoder.encode(split[0], "utf-8")}?${split.subList(1,split.size).reduce { a, b -> "$a?$b" }}"
                    }
                    "$acc/$newPart"
                } else{
                    "$acc/$s"
                }
            }
        }catch (ex: Exception){
            Toast.makeText(context,"文件地址不存在",Toast.LENGTH_LONG).show()
            return
        }

        // Only paths starting with http, which includes https, are downloaded.
        if (path.startsWith("http")) {
            val name = try {
                // The given name is used only when it ends in .txt. Otherwise the encoded last
                // segment without its query is used, and the decode below turns b+c.pdf back into
                // b c.pdf.
                param.optString("name","").let {
                    if (it.endsWith(".txt")){
                        it
                    } else{
                        path.split("/").last().split("?")[0]
                    }
                }
            } catch (e: Exception) {
                ""
            }
            val storeDir = File(context.getExternalFilesDir(""), "file")
            if (!storeDir.exists()) {
                storeDir.mkdirs()
            }
            var fileName = try {
                URLDecoder.decode(name, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                name
            }
            // A name longer than 80 characters becomes a timestamped name that keeps the extension
            // from the last dot, so a long name ending in .docx becomes file_<millis>.docx. A name
            // with no dot gets no extension.
            if (fileName.length > 80) {
                val lastIndexOf = fileName.lastIndexOf(".")
                val index = if (lastIndexOf == -1) fileName.length else lastIndexOf
                val time = System.currentTimeMillis()
                var ext = fileName.substring(index, fileName.length)
                fileName = "file_$time$ext"
            }
            // HTML is not downloaded: PreviewFileActivity gets the remote URL itself. The
            // case-insensitive suffix test also matches .HTML and .xhtml.
            if (fileName.endsWith("html",true)){
                val bundle = Bundle()
                bundle.putString("filePath", path)
                bundle.putString("fileName", fileName)
                val intent = Intent(context, PreviewFileActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
                return
            }
            val file = File(storeDir, fileName)
            // The decoded name may contain ../, so the target must resolve inside storeDir before
            // anything is written.
            if (!isInsideDir(storeDir, file)) {
                Toast.makeText(context, "文件地址不存在", Toast.LENGTH_LONG).show()
                return
            }
            // Any dismissal, including the observer's, fires the listener below and cancels the
            // download job.
            dialog = NGLoadingDialog(context, "请稍后...")
            dialog?.show()
            dialog?.setCanceledOnTouchOutside(false)
            val downloadJob = owner.lifecycleScope.launch(Dispatchers.IO) {
                var out: OutputStream? = null
                try {
                    // Progress arrives off the main thread, so each update switches to Main before
                    // touching the dialog.
                    when (val response = fileService.downloadFile(path, { bytesSentTotal, contentLength ->
                        withContext(Dispatchers.Main) {
                            DownloadProgressUpdate(this@OpenFilePlugin, bytesSentTotal, contentLength).invoke()
                        }
                    })) {
                        is StatusOr.Success -> {
                            try {
                                out = FileOutputStream(file)
                                response.value.collect { out?.write(it) }
                                out.flush()
                                // postValue is used because this runs on an IO thread; the
                                // onCreate observer then opens the file.
                                downloadFile.postValue(FileDomain(file, fileName))
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                withContext(Dispatchers.Main) {
                                    dialog?.dismiss()
                                    Toast.makeText(context, "下载文件失败,请重试", Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                        is StatusOr.Error -> {
                            // Dismissing here also cancels this job through the dismiss listener.
                            withContext(Dispatchers.Main) {
                                dialog?.dismiss()
                                Toast.makeText(context, "下载文件失败,请重试", Toast.LENGTH_LONG).show()
                            }
                        }
                        else -> {}
                    }
                } finally {
                    // Runs on every exit, including cancellation, so the file stream is closed.
                    out?.close()
                }
            }
            dialog?.setOnDismissListener{
                downloadJob.cancel()
            }
            return
        }
        try {
            // Non-http paths, such as local files, go straight to the viewer intent; any failure
            // shows the not-found toast.
            context.startActivity(OpenFileByWPSUtil.getWordFileIntent(context, path))
        }catch (e :Exception){
            Toast.makeText(context, "文件地址不存在", Toast.LENGTH_LONG).show()
            return
        }
    }

    override fun permissionMessage(): String {
        return "下载,打开文件"
    }

    /**
     * Compares canonical paths, which resolve .. segments. Adding the separator stops a sibling
     * such as file2 from matching the prefix file, and any error counts as outside.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val base = dir.canonicalFile
            val target = file.canonicalFile
            target.parentFile != null && target.path.startsWith(base.path + File.separator)
        } catch (e: Exception) {
            false
        }
    }
}
