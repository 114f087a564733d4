/*
 * Feature set for servers from 5.1.30 on, except 5.2.0. It uses the same four default tabs as the
 * 5.1.20 adapter, but every support flag and both check functions return true.
 */
package com.talvoria.app.shared.config

import com.talvoria.app.shared.service.BottomNavigationSetting
import com.talvoria.app.shared.service.BottomNavigationType

/**
 * 5.1.30 及以后（5.2.0 除外）的服务端
 */
class VersionAdapterSetting3x : VersionAdapterSettingInterface {
    override val bottomSetting: List<BottomNavigationSetting> = listOf(
        BottomNavigationSetting(true, BottomNavigationType.WORK),
        BottomNavigationSetting(true, BottomNavigationType.NOTIFY),
        BottomNavigationSetting(true, BottomNavigationType.CONTACT),
        BottomNavigationSetting(true, BottomNavigationType.MINE),
    )
    /**
     * All three flags are constants, fixed when the adapter is created.
     */
    override val isSupportMessageSetting: Boolean = true
    override val isSupportPersonalSetting: Boolean = true
    override val isSupportFavSetting: Boolean = true

    override fun isSupportMobilePhonePrivacySetting(): Boolean = true

    override fun isShowModifyPassword(): Boolean = true
}
