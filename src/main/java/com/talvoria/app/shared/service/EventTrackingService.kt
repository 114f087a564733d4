/*
 * Builds tracking records for module use, third-party interface calls and product-server logs, and
 * uploads them in the background. The first two methods read company, user and device fields on
 * the caller's thread, then launch the API call on this class's own scope, so callers return at
 * once and never see a result.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.api.EventTrackingApi
import com.talvoria.app.shared.api.requset.LogInfoRequest
import com.talvoria.app.shared.api.requset.ModuleLogRequest
import com.talvoria.app.shared.api.requset.StaticInterfaceRequest
import com.talvoria.app.shared.currentDateTime
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 埋点：模块使用、第三方接口调用与日志。上报在后台进行，调用方不等待结果
 */
class EventTrackingService : KoinComponent {
    private val eventTrackingApi: EventTrackingApi by inject()
    private val companyDao: CompanyDao by inject()
    private val userInfoDao: UserInfoDao by inject()
    private val deviceInfoDao: DeviceInfoDao by inject()

    /**
     * SupervisorJob keeps one failed upload from cancelling the scope for later ones; nothing here
     * cancels the scope, so it lives as long as this single instance.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 模块使用统计：模块名称、编号与打开时附带的参数
     */
    fun uploadEventTracking(moduleName: String, moduleCode: String, detail: String = "") {
        // Fields are captured before launching, so the record reflects the state at call time; a
        // missing company id, user name or account code is sent as "".
        val request = ModuleLogRequest(
            esn = companyDao.getEnterpriseInfo()?.companyId ?: "",
            name = userInfoDao.getUserName() ?: "",
            acountCode = companyDao.getNetcallAccount()?.ucode ?: "",
            deviceNo = deviceInfoDao.getDeviceCode(),
            osType = deviceInfoDao.getDeviceType(),
            moduleCode = moduleCode,
            moduleName = moduleName,
            detail = detail,
            logTime = currentDateTime,
        )
        serviceScope.launch { eventTrackingApi.moduleEventTrackingLog(request) }
    }

    /**
     * 第三方接口（SDK）调用统计
     */
    fun staticInterface(interfaceName: String, version: String, source: String, remark: String) {
        // Follows the same capture-then-launch pattern, but with only the company id and device
        // code taken from storage.
        val request = StaticInterfaceRequest(
            esn = companyDao.getEnterpriseInfo()?.companyId ?: "",
            deviceNo = deviceInfoDao.getDeviceCode(),
            interfaceName = interfaceName,
            version = version,
            source = source,
            remark = remark,
            logTime = currentDateTime,
        )
        serviceScope.launch { eventTrackingApi.staticInterface(request) }
    }

    /**
     * 写入产品服务器的日志
     */
    fun insertLogInfo(request: LogInfoRequest) {
        // Here the product address is read inside the coroutine and passed on even when it is
        // null.
        serviceScope.launch { eventTrackingApi.insertLogInfo(companyDao.getProductAddress(), request) }
    }
}
