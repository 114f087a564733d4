package com.talvoria.nova.bean

import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao

/**
 * The signed-in company, organisation and user, read from the stores on every access so a login
 * or an organisation switch shows at once. Empty strings before login.
 */
class AppInfo(private val companyDao: CompanyDao, private val userInfoDao: UserInfoDao) {

    val enterpriseName: String
        get() = companyDao.getEnterpriseInfo()?.name ?: ""

    /** The company's product (the update package is named after it). */
    val product: String
        get() = companyDao.getEnterpriseInfo()?.product ?: ""

    /** The company's product server address. */
    val productAdr: String
        get() = companyDao.getProductAddress() ?: ""

    val orgCode: String
        get() = companyDao.getOrgInfo()?.orgCode ?: ""

    val orgName: String
        get() = companyDao.getOrgInfo()?.orgName ?: ""

    val userId: String
        get() = userInfoDao.getUserId() ?: ""
}
