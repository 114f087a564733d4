/*
 * Forwards meeting-status updates to D6cApi after resolving the product server address from
 * CompanyDao. When no address is stored, it returns a NOT_FOUND error without calling the API.
 */
package com.talvoria.app.shared.d6c

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.CompanyDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 会议
 */
class D6cService : KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val d6cApi: D6cApi by inject()

    suspend fun updateAppMeetingStatus(request: MeetingStatusRequest): StatusOr<MeetingStatusResponse> {
        val address = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        return d6cApi.updateAppMeetingStatus(address, request)
    }
}
