/*
 * Sums the badge counts in the local module table for the current user. A missing user id is
 * queried as "", and a null SUM, as when no rows match, gives 0.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.dao.NGDatabase
import com.talvoria.app.shared.dao.UserInfoDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 工作台模块的角标
 */
class ModuleMessageService : KoinComponent {
    private val database: NGDatabase by inject()
    private val userInfoDao: UserInfoDao by inject()

    /** 当前用户常用与首页模块的角标之和 */
    fun getAllBadgeNumber(): Int =
        database.localModuleQueries.getAllBadgeNumber(userInfoDao.getUserId() ?: "").executeAsOne().SUM?.toInt() ?: 0
}
