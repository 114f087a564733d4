/*
 * Sends scan attachments to the server through AttachmentApi after resolving the server address
 * from CompanyDao, and fails with NOT_FOUND when no address is stored. attachmentWithTData makes a
 * single base call. uploadAttachment first makes that base call as a check, then streams the file
 * content from inputFlow with the request fields and file name as query parameters. It accepts the
 * upload only when the server's JSON reply has success equal to "true".
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.AttachmentApi
import com.talvoria.app.shared.api.requset.AttachmentRequest
import com.talvoria.app.shared.api.response.AttachmentResponse
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.defaultJson
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScanUploadService : KoinComponent {
    private val attachmentApi: AttachmentApi by inject()
    private val companyDao: CompanyDao by inject()

    /**
     * tData fills the argument slot that uploadAttachment fills with action, while action here
     * goes into the request object.
     */
    suspend fun attachmentWithTData(tData: String, action: String, asrSessionGuid: String, uCode: String, logId: String): StatusOr<AttachmentResponse> {
        val productAddress =
            companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)

        val attachmentRequest = AttachmentRequest(action = action, asrSessionGuid = asrSessionGuid, uCode = uCode, logId = logId)
        return attachmentApi.attachmentBase(productAddress, tData, attachmentRequest)
    }

    /**
     * 上传附件文件
     */
    suspend fun uploadAttachment(
        action: String,
        asrSessionGuid: String,
        uCode: String,
        logId: String,
        fileName: String,
        contentType: String,
        inputFlow: Flow<ByteArray>,
        listener: (suspend (bytesSentTotal: Long, contentLength: Long) -> Unit)? = null
    ): StatusOr<String> {
        val productAddress =
            companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        // The request always carries the action attachuploadcheck, and the caller's action is
        // passed to both API calls only as a separate argument.
        val attachmentRequest = AttachmentRequest(action = "attachuploadcheck", asrSessionGuid = asrSessionGuid, uCode = uCode, logId = logId)
        val parseToJsonElement = defaultJson.encodeToJsonElement(attachmentRequest).jsonObject
        val qureyMap = mutableMapOf<String, String>()
        // Each serialized field of the request is decoded as a string and becomes a query
        // parameter, and filename is added beside them.
        for (key in parseToJsonElement.keys) {
            parseToJsonElement[key]?.let { qureyMap[key] = defaultJson.decodeFromJsonElement(it) }
        }
        qureyMap["filename"] = fileName
        val attachmentBaseResult = attachmentApi.attachmentBase(productAddress, action, attachmentRequest)
        if (attachmentBaseResult !is StatusOr.Success) {
            // Any base-call error is replaced with this generic message, which drops the server's
            // own text, and the upload is not tried.
            return StatusOr.Error("服务器连接异常，请重新连接", Failure.BAD_REQUEST)
        }
        // listener, when given, is passed to the upload unchanged and receives the bytes sent so
        // far and the total length.
        return when (val statusOr = attachmentApi.attachmentUpload(productAddress, action, fileName, "file", contentType, inputFlow, qureyMap,listener)) {
            is StatusOr.Success -> {
                try {
                    val decodeFromString = defaultJson.parseToJsonElement(statusOr.value).jsonObject
                    val success = decodeFromString["success"]?.let { defaultJson.decodeFromJsonElement<String>(it) } ?: ""
                    if (success == "true") {
                        statusOr
                    } else {
                        // toString keeps a JSON string's quotes, and a missing error field gives
                        // the text null.
                        StatusOr.Error(decodeFromString["error"].toString(), Failure.FORBIDDEN)
                    }
                } catch (e: Exception) {
                    StatusOr.Error("解析返回值错误," + e.message, Failure.FORBIDDEN)
                }
            }

            is StatusOr.Error -> {
                statusOr
            }
        }
    }
}
