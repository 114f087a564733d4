/*
 * Fetches staff details and contacts from the company's product server and caches the current
 * user's details in UserInfoDao. Each remote call reads the product address first and returns
 * NOT_FOUND when it is missing. updateCurrentUserStaffInfo chains a lookup by the stored hrId to
 * the cache write.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.StaffInfoApi
import com.talvoria.app.shared.api.requset.ContactListRequest
import com.talvoria.app.shared.api.requset.ContactSearchRequest
import com.talvoria.app.shared.api.response.ContactListResponse
import com.talvoria.app.shared.api.response.StaffInfoData
import com.talvoria.app.shared.api.response.StaffInfoResponse
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 人员信息与通讯录
 */
class StaffInfoService : KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val userInfoDao: UserInfoDao by inject()
    private val staffInfoApi: StaffInfoApi by inject()

    fun getUserNickName(): String = userInfoDao.getUserNickName()

    /** 本地缓存的当前用户信息 */
    fun getCurrentUserStaffInfo(): StaffInfoData? = userInfoDao.getStaffInfo()

    /**
     * 按 hrId（或 type 指定的其他编号，如 "cno"）查询人员信息
     */
    suspend fun getStaffInfo(hrId: String, type: String = "hrid"): StatusOr<StaffInfoResponse> {
        val address = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        // The last argument is always sent as an empty string.
        return staffInfoApi.getStaffInfo(address, hrId, type, "")
    }

    /**
     * 刷新并缓存当前用户的人员信息；失败时保留原缓存
     */
    suspend fun updateCurrentUserStaffInfo() {
        // A missing hrId is still sent, as an empty string, so the request goes out regardless.
        val response = getStaffInfo(userInfoDao.getHrId() ?: "")
        if (response is StatusOr.Success) {
            // Caches the response's inner data, not the whole response.
            userInfoDao.putStaffInfo(response.value.data)
        }
    }

    suspend fun getContactList(orgId: String): StatusOr<ContactListResponse> {
        val address = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        // Lists the contacts under the given organisation id.
        return staffInfoApi.getContactList(address, ContactListRequest(orgId))
    }

    suspend fun searchContact(keyword: String): StatusOr<ContactListResponse> {
        val address = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        // Searches contacts on the server by keyword.
        return staffInfoApi.searchContact(address, ContactSearchRequest(keyword))
    }
}
