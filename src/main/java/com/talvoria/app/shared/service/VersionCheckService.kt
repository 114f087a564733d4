/*
 * Checks whether a newer native app build is available. It fetches product info from the product
 * address, works out the server's product version, stores it in UserInfoDao, then sends the
 * company ID, app version and a product-to-version JSON string to the version-check endpoint. On
 * success, the response's download address is rewritten in place to point at the new version's
 * folder. Errors reported by either call are passed back as StatusOr.Error.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.VersionCheckApi
import com.talvoria.app.shared.api.requset.CheckVersionRequest
import com.talvoria.app.shared.api.response.CheckVersionResponse
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VersionCheckService : KoinComponent {
    private val companyDao by inject<CompanyDao>()
    private val versionCheckApi by inject<VersionCheckApi>()
    private val deviceInfoDao: DeviceInfoDao by inject()
    private val userInfoDao: UserInfoDao by inject()
    suspend fun checkNativeVersion(): StatusOr<CheckVersionResponse> {
        val address = companyDao.getProductAddress()
        if (address != null) {
            val productInfoResponse = versionCheckApi.getProductInfo(address)
            when (productInfoResponse) {
                is com.talvoria.app.shared.StatusOr.Success -> {
                    val product = companyDao.getEnterpriseInfo()?.product ?: ""
                    // Drop the parenthesised suffix and the product name prefix
                    val productVersion = productInfoResponse.value.productInfo.split("(")[0].replace(product, "")
                    userInfoDao.putProductVersion(productVersion)
                    val appVersion = deviceInfoDao.getVersion()
                    val companyId = companyDao.getEnterpriseInfo()?.companyId ?: ""
                    // With product Foo, version 2.3.1 and patchName P1, this sends app name
                    // Foo-APP and the JSON text {"Foo":"2.3.1P1"}, built from string templates.
                    val body = CheckVersionRequest(companyId, "$product-APP", appVersion, "{\"$product\":\"$productVersion${productInfoResponse.value.patchName}\"}")
                    val statusCode = versionCheckApi.checkNativeVersion(body)
                    if (statusCode is com.talvoria.app.shared.StatusOr.Success) {
                        // With base address B, product Foo and newVersion 2.4.0, the address
                        // becomes B/Foo/2.4.0/. The response object is changed before it is
                        // returned.
                        val downLoadLink = "${statusCode.value.downloadAddress}/$product/${statusCode.value.newVersion}/"
                        statusCode.value.downloadAddress = downLoadLink
                    }
                    return statusCode
                }
                else -> {
                    // An Error result keeps its message and failure, and any other non-Success
                    // result becomes UNKNOWN.
                    return when (productInfoResponse) {
                        is com.talvoria.app.shared.StatusOr.Error -> StatusOr.Error(productInfoResponse.message, productInfoResponse.failure)
                        else -> StatusOr.Error("未知错误", Failure.UNKNOWN)
                    }
                }
            }
        } else {
            return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        }

    }
}
