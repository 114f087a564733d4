/*
 * Reads and sets an employee's hide-mobile flag on the server. Each call first resolves the server
 * address from CompanyDao and fails with NOT_FOUND when none is stored. It then passes its
 * arguments to SafetySettingApi as a string parameter map and returns that result unchanged.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.SafetySettingApi
import com.talvoria.app.shared.api.response.GetMobileStateResponse
import com.talvoria.app.shared.dao.CompanyDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SafetySettingService : KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val safetySettingApi: SafetySettingApi by inject()
    /**
     *  获取是否隐藏手机状态
     */
    suspend fun getHideMobileState(
        empId:String
    ): StatusOr<GetMobileStateResponse> {
        val productAddress =
            companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        val paramMap= mutableMapOf<String, String>()
        paramMap["empId"]=empId
        return safetySettingApi.getHideMobileState(productAddress,paramMap)
    }

    /**
     *  设置根据员工编码的隐藏手机标记
     */
    suspend fun updateHideMobileState(
        hideFlg:String,
        phidEmp:String
    ): StatusOr<String> {
        val productAddress =
            companyDao.getProductAddress() ?: return StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        val paramMap=mutableMapOf<String,String>()
        paramMap["hideFlg"]=hideFlg
        // Both values are sent as given, and the flag's contents are not checked here.
        paramMap["phidEmp"]=phidEmp
        return safetySettingApi.updateHideMobileState(productAddress,paramMap)
    }

}
