/*
 * Registers this device with the push backend. Each method copies device details from
 * deviceInfoDao into a PushRegistrationRequest tagged with pushVersion. Only the id field for the
 * platform in use is filled, and the other id fields are sent as empty strings. The token and push
 * type are saved through userInfoDao before pushApi.register is called, so they stay stored even
 * when registration fails.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.PushApi
import com.talvoria.app.shared.api.requset.PushRegistrationRequest
import com.talvoria.app.shared.api.response.MobileRegisterResponse
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PushService : KoinComponent {
    private val pushApi : PushApi by inject()
    private val deviceInfoDao : DeviceInfoDao by inject()
    private val userInfoDao : UserInfoDao by inject()

    /**
     * This value is sent as ngpushVersion in every registration request from both methods.
     */
    private val pushVersion = "2.1"

    //surport
    //xiaomi huawei jpush ios

    suspend fun registerIOS(iosDeviceToken: String) : StatusOr<MobileRegisterResponse> {
        val packageName = deviceInfoDao.getPackageName()
        val deviceId = deviceInfoDao.getDeviceCode()
        val brand = deviceInfoDao.getBrand()
        val manufacturer = deviceInfoDao.getManufacturer()
        val model = deviceInfoDao.getModel()
        val device = deviceInfoDao.getDevice()
        val harware = deviceInfoDao.getHardware()
        val product = deviceInfoDao.getProduct()
        val systemVersion = deviceInfoDao.getSdk()

        val pushRegistrationRequest = PushRegistrationRequest(
            deviceId = deviceId,
            packageName = packageName,
            huaweiId = "",
            jpushId = "",
            miId = "",
            iosDeviceToken = iosDeviceToken,
            brand = brand,
            manufacturer = manufacturer,
            model = model,
            device = device,
            hardware = harware,
            product = product,
            skd = systemVersion,
            ngpushVersion = pushVersion,
        )
        // These writes happen before the network call and are not rolled back if register returns
        // an error.
        userInfoDao.putPushToken(iosDeviceToken)
        userInfoDao.putPushType("ios")
        return pushApi.register(pushRegistrationRequest)
    }

    /**
     * jpushId is always sent in the request. A null huaweiId is sent as an empty string.
     */
    suspend fun registerAndroid(jpushId: String, miId: String, huaweiId: String? = null) : StatusOr<MobileRegisterResponse> {

        val packageName = deviceInfoDao.getPackageName()
        val pushRegistrationRequest = PushRegistrationRequest(
            deviceId = deviceInfoDao.getDeviceCode(),
            packageName = packageName,
            huaweiId = huaweiId?:"",
            jpushId = jpushId,
            miId = miId,
            iosDeviceToken = "",
            brand = deviceInfoDao.getBrand(),
            manufacturer = deviceInfoDao.getManufacturer(),
            model = deviceInfoDao.getModel(),
            device = deviceInfoDao.getDevice(),
            hardware = deviceInfoDao.getHardware(),
            product = deviceInfoDao.getProduct(),
            skd = deviceInfoDao.getSdk(),
            ngpushVersion = pushVersion
        )
        // A non-empty Huawei id takes precedence over the Xiaomi id. For example, with huaweiId ""
        // and miId "abc", the token "abc" is stored with type "xiaomi". If only jpushId is set,
        // nothing is stored and any earlier token and type remain.
        if (huaweiId != null && huaweiId.isNotEmpty()){
            userInfoDao.putPushToken(huaweiId)
            userInfoDao.putPushType("huawei")
        }else if (miId.isNotEmpty()) {
            userInfoDao.putPushToken(miId)
            userInfoDao.putPushType("xiaomi")
        }
        return pushApi.register(pushRegistrationRequest)
    }

}
