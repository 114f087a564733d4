/*
 * Uploads the content behind a content Uri to the netcall server and turns the server's JSON reply
 * into a ChatFileInfoBean. upload works in stages: it resolves the server address, reads the name
 * and size from the content resolver, and opens the stream as a cold flow of chunks for
 * FileService. It then parses the reply, and a failure at any stage becomes a StatusOr.Error.
 */
package com.talvoria.nova.message

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.chat.response.ChatFileInfoBean
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.service.FileService
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Uploads a file for a chat message to the chat server (netcall address,
 * /netcall/plugins/chinagroup/uploadfile, multipart part "file"). The server answers
 * {"fileId":…,"fileUrl":…}; the result is the message's file info.
 */
class ChatFileUploader : KoinComponent {

    private val fileService: FileService by inject()
    private val companyDao: CompanyDao by inject()

    suspend fun upload(context: Context, uri: Uri, type: String? = null): StatusOr<ChatFileInfoBean> {
        // Without a netcall address the Uri is never queried or opened.
        val address = companyDao.getNetCallAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        // The timestamp name is kept when the provider gives no usable display name and the query
        // returns no cursor.
        var name = "file_${System.currentTimeMillis()}"
        // The size stays 0 when the provider has no SIZE column, so the bean then carries "0".
        var size = 0L
        // The elvis branch runs only when query itself returns null; a cursor with no rows keeps
        // the timestamp name.
        context.contentResolver.query(uri, null, null, null, null)?.use { c ->
            if (c.moveToFirst()) {
                // getColumnIndex gives -1 for a missing column, which takeIf filters out. A null
                // display name keeps the fallback.
                c.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { i -> c.getString(i)?.let { name = it } }
                c.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 }?.let { i -> size = c.getLong(i) }
            }
        } ?: uri.lastPathSegment?.let { name = it }
        // A thrown exception and a null stream both end as NOT_FOUND.
        val input = runCatching { context.contentResolver.openInputStream(uri) }.getOrNull()
            ?: return StatusOr.Error("文件不存在", Failure.NOT_FOUND)
        val content = flow {
            input.use { stream ->
                val buffer = ByteArray(4 * 1024)
                var read: Int
                while (stream.read(buffer).also { read = it } != -1) {
                    // copyOf(read) emits exactly the bytes read, so the buffer can be refilled.
                    // For example, 10,000 bytes yield chunks of 4096, 4096 and 1808.
                    emit(buffer.copyOf(read))
                }
            }
        }
        val result = fileService.uploadFile(
            "$address/netcall/plugins/chinagroup/uploadfile", name, "file", type, content, null, null
        ) { _, _ -> }
        return when (result) {
            is StatusOr.Success -> try {
                // A malformed reply or a reply that is not an object throws here and ends in the
                // catch below.
                val json = defaultJson.parseToJsonElement(result.value).jsonObject
                val fileId = json["fileId"]?.jsonPrimitive?.content ?: ""
                // A missing or empty fileId counts as a failed upload even though the transfer
                // itself succeeded.
                if (fileId.isEmpty()) {
                    StatusOr.Error("上传失败", Failure.UNKNOWN)
                } else {
                    StatusOr.Success(
                        ChatFileInfoBean(fileId, name, size.toString(), json["fileUrl"]?.jsonPrimitive?.content ?: "")
                    )
                }
            } catch (e: Exception) {
                StatusOr.Error("上传失败", Failure.UNKNOWN)
            }
            is StatusOr.Error -> result
        }
    }
}
