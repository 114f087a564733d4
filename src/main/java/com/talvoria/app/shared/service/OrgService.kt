/*
 * Wraps the organisation-list and organisation-change calls. Each method reads the server address
 * from companyDao and the user name from userInfoDao, and returns a NOT_FOUND error before any
 * network call if either is missing. Only after that does it pass both values to orgApi. When a
 * change succeeds, it is written back locally as the current org and the stored HTTP headers are
 * refreshed.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.OrgApi
import com.talvoria.app.shared.api.requset.OrgChangeRequest
import com.talvoria.app.shared.api.requset.OrgListInfoRequest
import com.talvoria.app.shared.api.response.OrgChangeResponse
import com.talvoria.app.shared.api.response.OrgListInfoResponse
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.domain.OrgInfo
import com.talvoria.app.shared.http.HttpStatus
import com.talvoria.app.shared.updateOldHttpHeaders
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OrgService : KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val userInfoDao: UserInfoDao by inject()
    private val orgApi: OrgApi by inject()


    suspend fun getOrgListInfo(node: String): StatusOr<OrgListInfoResponse> {
        val baseUrl = companyDao.getProductAddress() ?: return  StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        val userName = userInfoDao.getUserName() ?: return  StatusOr.Error("用户为空", Failure.NOT_FOUND)

        val orgListInfoRequest  = OrgListInfoRequest(node, userName)
        return orgApi.getOrgListInfo(baseUrl, orgListInfoRequest)
    }

    suspend fun changeOrgInfo(name:String, code:String): StatusOr<OrgChangeResponse> {
        val baseUrl = companyDao.getProductAddress() ?: return  StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
        val userName = userInfoDao.getUserName() ?: return  StatusOr.Error("用户为空", Failure.NOT_FOUND)

        // OrgChangeRequest takes code before name, which is the reverse of this method's parameter
        // order.
        val orgChangeRequest = OrgChangeRequest(code, name, userName)
        val orgChangeResponse = orgApi.changeOrgInfo(baseUrl, orgChangeRequest)
        // A transport-level Success can still carry a non-success status field, so both checks
        // must pass before local state is touched.
        if (orgChangeResponse is StatusOr.Success && HttpStatus.SUCCESS == HttpStatus.parse(orgChangeResponse.value.status)){
            val orgInfo = OrgInfo(orgChangeResponse.value.orgId, code, name)
            companyDao.putOrgInfo(orgInfo)
            // This runs after putOrgInfo, so it is handed the DAOs with the new org already
            // stored.
            updateOldHttpHeaders(companyDao, userInfoDao)
        }
        return orgChangeResponse
    }
}
