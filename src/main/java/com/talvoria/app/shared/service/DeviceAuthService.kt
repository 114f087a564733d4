/*
 * Wraps the device-authentication calls. Each method forwards to an injected API or version
 * adapter and hands back a StatusOr. validateAppUser, getCodeByMobile and applyNewDevice turn a
 * transport success whose business status is not SUCCESS into a BAD_REQUEST error, so callers only
 * need to check for Success. getUserNameByCellPhone first needs an address from the adapter
 * factory.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Aes
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.DeviceAuthApi
import com.talvoria.app.shared.api.requset.ApplyNewDeviceRequest
import com.talvoria.app.shared.api.requset.MessageCheckRequest
import com.talvoria.app.shared.api.requset.MobileCodeRequest
import com.talvoria.app.shared.api.response.MessageInfoResponse
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.http.HttpStatus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 设备认证流程中通用的业务封装
 */
class DeviceAuthService : KoinComponent {
    /**
     * Koin injects these lazily, so each dependency is resolved on its first access rather than
     * when the service is built.
     */
    private val deviceInfoDao: DeviceInfoDao by inject()
    private val companyDao: CompanyDao by inject()
    private val deviceAuthApi: DeviceAuthApi by inject()
    private val adapterFactoryService: VersionAdapterFactoryService by inject()
    private val aes: Aes by inject()

    /**
     * 校验当前账户是否可用
     */
    suspend fun validateAppUser(messageCheckRequest: MessageCheckRequest): StatusOr<MessageInfoResponse> {
        // The status inside the response body decides the outcome; an Error from the API itself is
        // returned unchanged.
        val result = deviceAuthApi.validateAppUser(messageCheckRequest)
        // 请求成功但业务状态不为成功时，转为错误
        if (result is StatusOr.Success && result.value.httpStatus != HttpStatus.SUCCESS) {
            // The server's msg becomes the error message, so the caller sees the server's own
            // reason.
            return StatusOr.Error(result.value.msg, Failure.BAD_REQUEST)
        }
        return result
    }

    /**
     * 获取手机短信验证码
     */
    suspend fun getCodeByMobile(phoneNumber: String): StatusOr<MessageInfoResponse> {
        // The same body-status check as validateAppUser follows, applied to the SMS code response.
        val result = deviceAuthApi.getCodeByMobile(MobileCodeRequest(phoneNumber, PLATFORM = ""))
        // 请求成功但业务状态不为成功时，转为错误
        if (result is StatusOr.Success && result.value.httpStatus != HttpStatus.SUCCESS) {
            return StatusOr.Error(result.value.msg, Failure.BAD_REQUEST)
        }
        return result
    }

    suspend fun getUserNameByCellPhone(cellphone: String): StatusOr<List<String>> {
        // With no adapter address the call fails with NOT_FOUND, before any adapter API is chosen;
        // otherwise the address, the phone number and aes go to the adapter's lookup.
        val netcallAddress = adapterFactoryService.getAddress()
            ?: return StatusOr.Error("netcallAddress 未找到", Failure.NOT_FOUND)
        return adapterFactoryService.getVersionAdapterApi().getUserNameByCellPhone(netcallAddress, cellphone, aes)
    }

    /**
     * 申请新设备
     */
    suspend fun applyNewDevice(userName: String, phoneNumber: String, deviceName: String): StatusOr<Int> {
        val deviceCode = deviceInfoDao.getDeviceCode()
        // A missing enterprise record gives an empty companyId instead of failing the request.
        val companyId = companyDao.getEnterpriseInfo()?.companyId ?: ""
        val result = deviceAuthApi.applyNewDevice(
            "https://appserver.example",
            ApplyNewDeviceRequest(
                userKey = "1",
                deviceCode = deviceCode,
                companyId = companyId,
                uid = userName,
                cellphone = phoneNumber,
                deviceName = deviceName
            )
        )
        // 返回的状态码不为成功时，转为错误
        if (result is StatusOr.Success && HttpStatus.parse(result.value) != HttpStatus.SUCCESS) {
            // Here the Int body is itself the status code, mapped through HttpStatus.parse; any
            // non-success code yields this fixed message, so the server's code is not passed on.
            return StatusOr.Error("用户名不存在或密码错误", Failure.BAD_REQUEST)
        }
        return result
    }
}
