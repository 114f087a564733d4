/*
 * Confirms a desktop QR code login for the signed-in user, sending the scanned client key and sn,
 * together with the user's name and account code, to the product server.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.ScanPCQRCodeLoginApi
import com.talvoria.app.shared.api.requset.ScanPCQRCodeLoginRequest
import com.talvoria.app.shared.api.response.ScanPCQRCodeLoginResponse
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 扫码登录电脑端
 */
class ScanPCQRCodeLoginService : KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val userInfoDao: UserInfoDao by inject()
    private val scanPCQRCodeLoginApi: ScanPCQRCodeLoginApi by inject()

    /** 以当前用户登录二维码 clientKey 对应的电脑端 */
    suspend fun scanLogin(clientKey: String, sn: String): StatusOr<ScanPCQRCodeLoginResponse> {
        // Returns NOT_FOUND before any request when no product address is stored.
        val address = companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        // A missing user name or account code is sent as an empty string rather than failing here.
        return scanPCQRCodeLoginApi.scanLogin(
            address,
            ScanPCQRCodeLoginRequest(
                clientKey, sn, userInfoDao.getUserName() ?: "", companyDao.getNetcallAccount()?.ucode ?: ""
            )
        )
    }
}
