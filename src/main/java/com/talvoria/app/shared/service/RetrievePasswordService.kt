/*
 * Handles the forgotten-password flow against the company's product server: one call reads which
 * check style applies, and another resets the password. Both return NOT_FOUND when no product
 * address is stored.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.RetrievePasswordApi
import com.talvoria.app.shared.api.requset.GetChangeAppUNPRequest
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.toBase64
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 忘记密码
 */
class RetrievePasswordService : KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val retrievePasswordApi: RetrievePasswordApi by inject()

    /**
     * 查询企业找回密码的校验方式（服务端返回的类型编号）
     */
    suspend fun getCheckStyle(companyId: String, ucode: String): StatusOr<Int> {
        val address = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        // The raw response text is trimmed of whitespace and then of double quotes before parsing,
        // so a quoted 2 yields 2. Non-integer text becomes BAD_REQUEST, and call errors pass
        // through unchanged.
        return when (val response = retrievePasswordApi.getRetrievePasswordApiByFun(
            address, "GetCheckStyle", null, mapOf("esn" to companyId, "dbName" to ucode)
        )) {
            is StatusOr.Success -> response.value.trim().trim('"').toIntOrNull()?.let { StatusOr.Success(it) }
                ?: StatusOr.Error("获取找回密码方式失败", Failure.BAD_REQUEST)
            is StatusOr.Error -> response
        }
    }

    /**
     * 重置密码：新密码以 Base64 发送
     */
    suspend fun getChangeAppUNP(dbName: String, userNo: String, password: String): StatusOr<String> {
        val address = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        // Only the password is Base64-encoded; the database name and user number are sent as
        // given.
        return retrievePasswordApi.getChangeAppUNP(address, GetChangeAppUNPRequest(dbName, userNo, password.toBase64()))
    }
}
