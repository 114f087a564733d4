/*
 * Fetches alert messages and marks one as read, both against the product server address kept by
 * CompanyDao. Each call reads that address fresh and returns a NOT_FOUND error, sending no
 * request, when none is stored.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.WarningMessageApi
import com.talvoria.app.shared.api.requset.GetMyAlertMsgListRequest
import com.talvoria.app.shared.api.requset.UpdateAlertMsgReadFlgRequest
import com.talvoria.app.shared.api.response.GetMyAlertMsgListResponse
import com.talvoria.app.shared.dao.CompanyDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 预警消息
 */
class WarningMessageService : KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val warningMessageApi: WarningMessageApi by inject()

    /** 第一页预警消息 */
    suspend fun getMyAlertMsgList(): StatusOr<GetMyAlertMsgListResponse> {
        val address = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        // Only the first page is ever requested, with at most 20 entries.
        return warningMessageApi.getMyAlertMsgList(address, GetMyAlertMsgListRequest(limit = 20, page = 1))
    }

    suspend fun updateAlertMsgReadFlg(phId: String): StatusOr<String> {
        val address = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        // phId names the message to mark; the String result is passed back as the API returns it.
        return warningMessageApi.updateAlertMsgReadFlg(address, UpdateAlertMsgReadFlgRequest(phId))
    }
}
