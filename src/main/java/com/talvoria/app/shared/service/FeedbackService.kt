/*
 * Submits user feedback to the company's product server.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.FeedbackServerApi
import com.talvoria.app.shared.api.requset.SaveFeedbackRequest
import com.talvoria.app.shared.api.response.FeedbackServiceResponse
import com.talvoria.app.shared.dao.CompanyDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 意见反馈，提交到企业的产品服务器
 */
class FeedbackService : KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val feedbackServerApi: FeedbackServerApi by inject()

    suspend fun saveFeedback(request: SaveFeedbackRequest): StatusOr<FeedbackServiceResponse> {
        // With no stored address, it returns NOT_FOUND without making a network call.
        val address = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        // The URL is the stored address followed by the fixed save path; for example, an address A
        // becomes A/rest/api/feedback/save.
        return feedbackServerApi.saveFeedback("$address/rest/api/feedback/save", request)
    }
}
