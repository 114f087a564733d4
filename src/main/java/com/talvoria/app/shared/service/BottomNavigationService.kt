/*
 * Stores and serves the bottom navigation setup. Saved settings and their build code live in
 * UserInfoDao, while the default list comes from the version adapter.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.dao.UserInfoDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BottomNavigationService : KoinComponent {
    private val userInfoDao: UserInfoDao by inject()
    private val versionAdapterFactoryService: VersionAdapterFactoryService by inject()

    /**
     * Returns the stored setting when [useCache] is true, otherwise the version adapter's default.
     */
    fun getBottomSetting(useCache: Boolean = false): List<BottomNavigationSetting>? {
        val code = userInfoDao.getBottomNavigationSetting()
        // Only a true useCache returns what setBottomSetting saved. The default false ignores the
        // stored list and uses the version adapter's bottomSetting.
        return if (useCache) {
            code
        } else {
            versionAdapterFactoryService.getVersionAdapterSetting().bottomSetting
        }
    }

    /**
     * buildCode defaults to 0 and is saved together with the list, and getBottomBuildCode reads it
     * back.
     */
    fun setBottomSetting(data: List<BottomNavigationSetting>, buildCode: Long = 0) {
        userInfoDao.putBottomNavigationSetting(data, buildCode)
    }

    fun getBottomBuildCode() = userInfoDao.getBottomNavigationCode()
}
