package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.InformListApi
import com.talvoria.app.shared.api.requset.InformListRequest
import com.talvoria.app.shared.api.response.InformData
import com.talvoria.app.shared.dao.CompanyDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Reads the server address on every call, so a change to the stored address applies to the next
 * request.
 */
class InformListService: KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val informListApi: InformListApi by inject()

    /**
     * These requests are fixed and reused on every call. The two differ only in informType.
     */
    private val newsRequest = InformListRequest(
        action = "getData",
        action2 = "unread",
        pageIndex = 0,
        pageSize = 0,
        uniqueID = 0,
        informType = "inform"
    )
    private val noticeRequest = InformListRequest(
        action = "getData",
        action2 = "unread",
        pageIndex = 0,
        pageSize = 0,
        uniqueID = 0,
        informType = "notice"
    )

    /**
     * Returns only the content list from the response. An API error is passed through unchanged.
     */
    suspend fun getNewsInformList() : StatusOr<List<InformData>> {
            val address = companyDao.getProductAddress()
            return if (address != null) {
                when (val result = informListApi.getInfoList(
                    productAddress = address,
                    informListRequest = newsRequest)
                ) {
                    is StatusOr.Error -> result
                    is StatusOr.Success -> StatusOr.Success(result.value.content)
                }
            }else {
                // With no stored address, this fails as NOT_FOUND without making any network call.
                StatusOr.Error(
                    message = "服务器地址不存在",
                    failure = Failure.NOT_FOUND
                )
            }
    }

    suspend fun getNoticeInformList(): StatusOr<List<InformData>> {
        val address = companyDao.getProductAddress()
        return if (address != null) {
            when (val result = informListApi.getInfoList(
                productAddress = address,
                informListRequest = noticeRequest)
            ) {
                is StatusOr.Error -> result
                is StatusOr.Success -> StatusOr.Success(result.value.content)
            }
        }else {
            StatusOr.Error(
                message = "服务器地址不存在",
                failure = Failure.NOT_FOUND
            )
        }
    }
}
