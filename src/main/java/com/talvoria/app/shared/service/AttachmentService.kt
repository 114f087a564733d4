/*
 * Fetches an attachment preview: it looks up the server address in CompanyDao, then passes it with
 * the file id and name to AttachmentApi, logs the result and returns it.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.AttachmentApi
import com.talvoria.app.shared.api.response.AttachmentPreFileResponse
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.platform.NGLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AttachmentService : KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val attachmentApi: AttachmentApi by inject()

    suspend fun attachmentFilePreview(
            fileId: String?,
            fileName: String?,
    ): StatusOr<AttachmentPreFileResponse> {
        // With no stored product address the API is never called, and the caller gets a
        // StatusOr.Error tagged Failure.NOT_FOUND.
        val address = companyDao.getProductAddress()
                ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)

        // also logs the whole StatusOr, success or error, and returns it unchanged.
        return attachmentApi.attachmentFilePreview(address, fileId, fileName).also {
            NGLog.debug("AttachmentService", "resp=$it")
        }
    }


}
