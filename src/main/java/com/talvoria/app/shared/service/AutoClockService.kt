/*
 * Decides whether to clock the user in automatically. A saved late-until time suppresses it;
 * otherwise the attendance settings from the product server decide.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.AutoClockApi
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.getSystemTimeInMillis
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 自动打卡
 */
class AutoClockService : KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val userInfoDao: UserInfoDao by inject()
    private val autoClockApi: AutoClockApi by inject()

    /**
     * 用户选择迟到打卡后，到 time（毫秒）之前不再提醒
     */
    fun saveLateUntilTime(time: Long) = userInfoDao.putClockInLateUntilTime(time)

    /**
     * 是否需要自动打卡：迟到打卡期限内不需要，否则按考勤设置
     */
    suspend fun isNeedToAutoClockIn(): Boolean {
        // The deadline is compared in epoch milliseconds; for example, a deadline of 1000 checked
        // at 900 returns false without any request.
        if (getSystemTimeInMillis() < userInfoDao.getClockInLateUntilTime()) return false
        // If no product address is stored, the answer is false, not an error.
        val address = companyDao.getProductAddress() ?: return false
        val info = autoClockApi.getCheckInitInfo(address, userInfoDao.getUserId())
        // A failed server call also yields false.
        return info is StatusOr.Success && info.value.isAutoCheck
    }
}
