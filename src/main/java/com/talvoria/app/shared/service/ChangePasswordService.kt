/*
 * Changes the password: it resolves the server address from CompanyDao and sends it with the
 * request to ChangePasswordApi, returning the API's StatusOr as is.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.ChangePasswordApi
import com.talvoria.app.shared.api.requset.ChangePasswordRequest
import com.talvoria.app.shared.api.response.ChangePasswordResponse
import com.talvoria.app.shared.dao.CompanyDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChangePasswordService : KoinComponent {
    private val changePasswordApi: ChangePasswordApi by inject()
    private val companyDao: CompanyDao by inject()

    suspend fun changePassword(request: ChangePasswordRequest): StatusOr<ChangePasswordResponse> {

        // A missing address stops here with a NOT_FOUND error, so no request is sent.
        val address = companyDao.getProductAddress()
                ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)

        return changePasswordApi.changePassword(address, request)
    }


}
