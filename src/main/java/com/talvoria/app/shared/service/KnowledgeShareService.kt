package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.KnowledgeShareApi
import com.talvoria.app.shared.api.requset.KnowledgeShareRequest
import com.talvoria.app.shared.api.response.KnowledgeShareResponse
import com.talvoria.app.shared.api.response.PageResponse
import com.talvoria.app.shared.dao.CompanyDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class KnowledgeShareService : KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val knowledgeShareApi: KnowledgeShareApi by inject()


    /**
     * Arguments go into the request as given, without range checks. The paged response is returned
     * unchanged.
     */
    suspend fun getKnowledgeShareList(
        lIndex: Int,
        categoryType: String,
        search: String,
        pageIndex: Int,
        pageSize: Int,
    ): StatusOr<PageResponse<KnowledgeShareResponse>> {
        val address = companyDao.getProductAddress()
        return if (address != null) {
            knowledgeShareApi.getKnowledgeShareList(
                productAddress = address,
                knowledgeShareRequest = KnowledgeShareRequest(
                    lIndex = lIndex,
                    categoryType = categoryType,
                    search = search,
                    pageSize = pageSize,
                    pageIndex = pageIndex
                )
            )
        } else {
            // With no stored address, this fails as NOT_FOUND before the API is called.
            StatusOr.Error(
                message = "服务器地址不存在",
                failure = Failure.NOT_FOUND
            )
        }
    }
}
