/*
 * Uploads one local file for the page. uploadFile reads the JSON and checks the URL and the file.
 * It then launches a main-thread coroutine that streams the file as a flow of byte chunks into
 * FileService.uploadFile. Each path shown ends in one callback: isSuccess with the server's data,
 * or fail with a message. The flow is cold, so the file is read only when FileService collects it,
 * on an IO thread because of flowOn.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.service.FileService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * Uploads a local file to the page's address: {"url", "filePath", "fileName" (default: the file's
 * name), "fileKey" (form field, default "file"), "type" (any value sends it as an image),
 * "headers" and "params" (objects of strings)} → {isSuccess, data = the server's answer} or
 * {isSuccess false, errorMsg}.
 */
class UploadFilePlugin(data: String?, context: Context?, callBackFunction: CallBackFunction?) :
    BasePlugin(data, context, callBackFunction) {
    private val fileService: FileService by KoinJavaComponent.inject(FileService::class.java)

    fun uploadFile() {
        val json = try {
            JSONObject(data)
        } catch (e: Exception) {
            fail("参数出错")
            return
        }
        val url = json.optString("url")
        val file = File(json.optString("filePath"))
        // Both checks share one message. An empty url, or a path that is not an existing regular
        // file (a directory, say), gives the same error.
        if (url.isEmpty() || !file.isFile) {
            fail("文件不存在")
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val bytes = flow {
                file.inputStream().use { input ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        // copyOf(read) gives each emit its own array, so reusing the buffer for
                        // the next read cannot change a chunk already emitted. A 20480-byte file,
                        // for example, emits chunks of 8192, 8192 and 4096 bytes.
                        emit(buffer.copyOf(read))
                    }
                }
            }.flowOn(Dispatchers.IO)
            val response = try {
                // type is passed as given, which is the empty string when it is absent. headers
                // and params go as JSON text, or as null when they are not objects, and the
                // progress callback does nothing.
                fileService.uploadFile(
                    url,
                    json.optString("fileName").ifEmpty { file.name },
                    json.optString("fileKey").ifEmpty { "file" },
                    json.optString("type"),
                    bytes,
                    json.optJSONObject("headers")?.toString(),
                    json.optJSONObject("params")?.toString(),
                ) { _, _ -> }
            } catch (e: Exception) {
                // A thrown error becomes UNKNOWN with its message, or with the fixed text when the
                // message is null.
                StatusOr.Error(e.message ?: "上传失败", Failure.UNKNOWN)
            }
            when (response) {
                is StatusOr.Success -> callBackFunction?.onCallBack(
                    JSONObject().put("isSuccess", true).put("data", response.value).toString()
                )
                is StatusOr.Error -> fail(response.message)
            }
        }
    }

    private fun fail(message: String) {
        callBackFunction?.onCallBack(JSONObject().put("isSuccess", false).put("errorMsg", message).toString())
    }
}
